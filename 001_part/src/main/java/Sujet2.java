public class Sujet2 {
    // constantes
    public static final int NBL = 6; // nombre de lignes de briques
    public static final int NBC = 8; // nombre de colonnes de briques

    // codes de collision avec une brique
    public static final int SANS_CHOC = 0;
    public static final int HAUT = 1;
    public static final int BAS = 2;
    public static final int GAUCHE = 3;
    public static final int DROITE = 4;

    // types structurés

    // position 2D (balle)

    public static class Position2D {
        public int x = 0;
        public int y = 0;
    }

    // déplacement 2D (balle)
    public static class Direction2D {
        public int dx = 0;
        public int dy = 0;
    }

    // résultat du test de collision avec une brique
    public static class Brique {
        public int code  = 0; // 0: jamais touchée, 1: par le haut, 2: par le bas, 3: par la gauche, 4: par la droite
        public int l     = 0; // ligne touchée (0 à 5)
        public int c     = 0; // colonne touchée (0 à 7)
    }

    // données de la simulation dans un type structuré
    public static class CasseBriques {
        public int temps        =   0;      // en secondes
        public int posRaquette  = 165;      // position x du bord gauche de la raquette
        public int largeurRaquette = 70;    // largeur de la raquette
        public boolean enJeu    =   false;  // le jeu est en cours
        public int briquesRestantes = 48;   // nombre de briques qu'il reste à jouer
        /**
         * The 6 x 8 grid must match NBL and NBC. briquesRestantes must start at 6 * 8 = 48,
         * because gagne ends the game only when that counter reaches exactly 0.
         */
        public boolean briques[][]= { {true, true, true, true, true, true, true, true},
                                 {true, true, true, true, true, true, true, true},
                                 {true, true, true, true, true, true, true, true},
                                 {true, true, true, true, true, true, true, true},
                                 {true, true, true, true, true, true, true, true},
                                 {true, true, true, true, true, true, true, true}}; // état des briques (toutes allumées au début)
        public Position2D pos = new Position2D();
        public Direction2D dir = new Direction2D();
        long topDepart=0; // top de départ pour le calcul du temps écoulé (en nanosecondes)
        boolean partieJouee = false; // pour l'affichage du jeu
    }

    /**
     * Affiche le jeu dans la fenêtre graphique
     * @param briques les données de la simulation
     */
    public static void dessiner(CasseBriques briques) {
        // efface la fenêtre graphique en blanc

        EcranGraphique.clear();
        EcranGraphique.setColor(0, 0, 0);
        // The paddle is drawn with its top at y = 450 and a height of 20. perdu and toucheRaquette
        // use 440, which is that top minus the ball radius of 10.
        EcranGraphique.drawRect(5, 5, 368, 520);
        EcranGraphique.fillRect(briques.posRaquette, 450, briques.largeurRaquette, 20);
        EcranGraphique.setColor(100, 100, 100);

        // affiche les briques restantes
        for (int ligne = 0 ; ligne<NBL; ligne++)
            for (int colonne =0; colonne<NBC; colonne++)
                if (briques.briques[ligne][colonne])
                    EcranGraphique.fillRect(10+colonne*45, 50+ligne*25, 44,24);
        
        // affiche la balle
        EcranGraphique.setColor(200,0,0);
        // The ball radius of 10 is the same value hard-coded in toucheBrique.
        EcranGraphique.fillCircle(briques.pos.x, briques.pos.y,10);



        // affiche le temps écoulé en secondes (en bas à gauche)
        EcranGraphique.setColor(0, 200, 0);
        EcranGraphique.drawText(10, 510, 3, briques.temps+" secondes");

        // affiche le nombre de briques restantes (en bas à droite)
        EcranGraphique.setColor(0, 0, 200);
        EcranGraphique.drawText(270, 510, 3, briques.briquesRestantes+" briques");

        // actualise la fenêtre graphique
        EcranGraphique.flush();

    }


    /**
     * Indique si la partie est perdue
     * @param briques les données de la simulation
     * @return true si la balle est passée sous la raquette
     */
    public static boolean perdu(CasseBriques briques) {
        // à compléter

        return (briques.pos.y>440);
    }

    /**
     * Indique si toutes les briques ont été tapées
     * @param briques les données de la simulation
     * @return true s'il ne reste plus aucune brique
     */
    public static boolean gagne(CasseBriques briques) {
        return (briques.briquesRestantes == 0);
    }

    /**
     * toucheBordVertical
     * @param briques les données de la simulation
     * @return true si la balle touche le bord vertical
     */
    public static boolean toucheBordVertical(CasseBriques briques) {
        // à compléter

        return (briques.pos.x<=15 || briques.pos.x >=365);
    }

    /**
     * toucheBordHorizontalSuperieur
     * @param briques les données de la simulation
     * @return true si la balle touche le bord horizontal supérieur
     */
    public static boolean toucheBordHorizontalSuperieur(CasseBriques briques) {
        // à compléter

        return (briques.pos.y<=15);
    }

    /**
     * toucheRaquette
     * @param briques les données de la simulation
     * @return true si la balle touche la raquette
     */
    public static boolean toucheRaquette(CasseBriques briques) {
        // à compléter

        return (briques.pos.y >= 440 && briques.pos.x >= briques.posRaquette && briques.pos.x <= briques.posRaquette+ briques.largeurRaquette);
    }
    /**
     * toucheBrique
     * @param briques les données de la simulation
     * @param l la ligne à tester
     * @param c la colonne à tester
     * @return 0 si la brique n'est pas touchée, sinon un entier entre 1 et 4
     */
    public static int toucheBrique(CasseBriques briques, int  l, int c) {
        // à compléter
        int reponse = 0;
        // The brick box is recomputed with the same geometry as dessiner. For l = 0 and c = 0 it
        // gives left 10, right 54, top 50, bottom 74.
        int largeur = 44;
        int gauche= 10+c*45;
        int droite= gauche+largeur;
        int haut  = 50+l*25;
        int bas   = haut+24;

        // 10 : rayon de la balle
        if (briques.briques[l][c]) {
            // Sides are tried in the order top, bottom, left, right, and the first match wins. For
            // example, a ball at (30, 45) has its lowest point at 55, which is inside 50..74, so
            // the result is 1.
            if (briques.pos.y +10 <= bas && briques.pos.y + 10 >= haut && briques.pos.x >= gauche && briques.pos.x <= droite) {
                reponse = 1;
            } else if (briques.pos.y - 10>= haut && briques.pos.y - 10 <= bas && briques.pos.x >= gauche && briques.pos.x <= droite) {
                reponse = 2;
            } else if (briques.pos.x + 10 <= droite && briques.pos.x + 10 >= gauche && briques.pos.y >= haut && briques.pos.y <= bas) {
                reponse = 3;
            } else if (briques.pos.x - 10 >= gauche && briques.pos.x -10 <= droite && briques.pos.y >= haut && briques.pos.y <= bas) {
                reponse = 4;
            }
        }
        return reponse;
    }
    /**
     * toucheBrique
     * @param briques les données de la simulation
     * @return une structure de type Brique qui contient une éventuelle brique touchée (code = 0 si aucune)
     */
    public static Brique toucheBrique(CasseBriques briques) {
        Brique b = new Brique();
        // Bricks are scanned in row order. If several are touched, the last one found overwrites
        // the earlier ones, so at most one brick breaks per step.
        for (int l = 0; l<NBL ; l++)
            for (int c = 0; c< NBC; c++){
                int touche = toucheBrique(briques, l,c);
                if (touche != 0){
                    b.code = touche;
                    b.l = l;
                    b.c= c;
                }
            }
        return b;
    }

    /**
     * initialiser le jeu
     * 
     * @param briques les données de la simulation
     */
    public static void initialiserJeu(CasseBriques briques) {
        // à compléter
        briques.partieJouee = true;
        // Centres the paddle on x = 190. A width of 70 gives a left edge of 155.
        briques.posRaquette = 190-briques.largeurRaquette/2;
        // The int cast truncates, so x falls in 50..299. The ball starts going down (dy = +2),
        // either left or right.
        briques.pos.x = (int)(50+Math.random()*250);
        briques.pos.y = 220;
        briques.dir.dx = (Math.random()<0.5) ? -2 : +2;
        briques.dir.dy = +2;
        // toutes les briques sont rallumées pour la nouvelle partie
        for (int ligne = 0 ; ligne<NBL; ligne++)
            for (int colonne =0; colonne<NBC; colonne++)
                briques.briques[ligne][colonne] = true;
        briques.briquesRestantes = NBL*NBC;

    }

    /**
     * Boucle principale d'une partie
     * @param briques les données de la simulation
     */
    public static void jouer(CasseBriques briques) {
        // à compléter
        Brique b = new Brique();
        // The elapsed time in step 7 is measured from this instant.
        briques.topDepart = System.nanoTime();
        briques.enJeu = true;

        do {
            // 1. saisir les touches du clavier
            char touche = EcranGraphique.getKey();
            // 2. mettre à jour la position de la raquette
            switch (touche){
                case '1':
                case 'a':
                    // The paddle moves 5 pixels per key. Its left edge is kept within
                    // 10..370-width, which is 10..300 for a width of 70.
                    briques.posRaquette -= 5;
                    // collision avec le bord gauche
                    if (briques.posRaquette < 10)
                        briques.posRaquette = 10;
                    break;
                case '2' :
                case 'p' :
                    briques.posRaquette += 5;
                    // collision avec le bord droit
                    if (briques.posRaquette > 370-briques.largeurRaquette)
                        briques.posRaquette = 370-briques.largeurRaquette;

                    break;
                default:
                    break;
            }
            // 3. mettre à jour la position de la balle
            briques.pos.x +=briques.dir.dx;
            briques.pos.y +=briques.dir.dy;
            // 4. tester si la balle touche un bord vertical

            if (toucheBordVertical(briques)){
                briques.dir.dx *=-1;
            }
            // 5. tester si la balle touche le bord supérieur ou la raquette
            if (toucheBordHorizontalSuperieur(briques) || toucheRaquette(briques)){
                // Both tests may be true in one step, and the direction is still flipped only
                // once.
                briques.dir.dy *=-1 ;
            }
            // 6. tester si la balle touche une brique et si oui, la toucher
            b = toucheBrique(briques);
            if (b.code != 0){
                briques.briques[b.l][b.c] = false;
                briques.briquesRestantes--;
                // Codes 1 and 2 reverse the vertical motion, and codes 3 and 4 reverse the
                // horizontal motion. This can undo a flip already made in step 5 during the same
                // step.
                switch (b.code){
                    case 1:
                    case 2:
                        briques.dir.dy *=-1;
                        break;
                    case 3: 
                    case 4:
                        briques.dir.dx *= -1;
                        break;
                }
            }
            // 7. mettre à jour le temps écoulé
            long topActuel= System.nanoTime();

            // This equals now minus the start, in whole seconds. The integer division truncates,
            // so 2.7e9 ns gives 2.
            briques.temps = (int)(-(briques.topDepart-topActuel)/1000000000);
            // 8. afficher la simulation à l'écran
            dessiner(briques);
            EcranGraphique.wait(20); // la vitesse de la balle ne dépend pas de la machine
            // 9. mettre à jour la condition de fin de partie
            briques.enJeu = !perdu(briques) && !gagne(briques);

        }
        while (briques.enJeu);

        //fin de partie
        EcranGraphique.setClearColor(255, 0 , 0);
        if (gagne(briques)){
            EcranGraphique.drawText(130,30,3, "Partie gagnee!!!");
        }
        else{
            EcranGraphique.drawText(130,30,3,"Partie perdue!!!");
        }

        EcranGraphique.flush();
    }

    public static int choisirLargeur(){
        final int pas = 10;
        int valeurSaisie;
        Ecran.afficherln("Largeur de la raquette (10 a 100 par pas de 10)?");
        valeurSaisie = Clavier.saisirInt();
        // boucle de vérification
        // répéter si < 10 ou > 100 ou si valeur n'est pas un multiple de 10
        while( valeurSaisie < pas  || valeurSaisie > 100 || valeurSaisie % pas != 0) {
            // afficher un message d'erreur
            Ecran.afficherln("Erreur!, (10 a 100 par pas de 10)?");
            // redemander la saisie
            valeurSaisie=Clavier.saisirInt();
        } 
        return valeurSaisie;
    }

       /**
        * MAIN
        */

     public static void main(String[] args) {
         // fixer la couleur de fond de la fenêtre graphique à blanc
         EcranGraphique.setClearColor(255, 255, 255);
         // créer une fenêtre graphique de 410x600 pixels placée à des coordonnées (10, 50)

         EcranGraphique.init(10, 50, 410, 600, 380, 530, "Casse-briques");

         // rendre la fenêtre non redimensionnable (facultatif)
         EcranGraphique.setWindowResizable(false);

         // créer un jeu
         CasseBriques briques = new CasseBriques();

         // initialiser le booléen de sortie de la boucle du menu
         boolean fini = false;
         // initialiser variable inutile (utilisée si aucune option à choisir)
         int inutile = 0;

         do {
             // afficher le menu du programme
             Ecran.afficherln("1 - Jouer");
             Ecran.afficherln("2 - Largeur de la raquette");
             Ecran.afficherln("3 - Mode d'emploi");
             Ecran.afficherln("0 - Quitter");
             // saisir un choix dans le menu avec vérification via un switch
             Ecran.afficher("Choix : ");
             switch (Clavier.saisirInt()) {
                 case 1:
                     // initialiser les données de la nouvelle partie
                     EcranGraphique.setClearColor(255, 255, 255); // fond blanc (rouge après une partie)

                     Ecran.afficherln("Appuyez sur n'importe quelle touche dans la fenetre graphique");
                     initialiserJeu(briques);
                     dessiner(briques);
                     // attendre que le joueur appuie sur une touche
                     while (EcranGraphique.getKey() == 0) EcranGraphique.wait(10);
                     // jouer la partie

                     jouer(briques);
                     break;
                 case 2:
                     // saisie de la largeur de la raquette
                     briques.largeurRaquette = choisirLargeur();
                     break;
                 case 3:
                     // afficher le mode d'emploi
                     Ecran.afficherln("a ou 1 pour déplacer la raquette vers la gauche");
                     Ecran.afficherln("p ou 2 pour déplacer la raquette vers la droite");
                     break;
                 case 0:
                     // quitter le programme
                     fini = true;
                     break;
                 default:
                     break;

            }
        }
        while (!fini);

            // message d'au revoir dans la console
            Ecran.afficherln("A bientôt...");
            // The farewell text is drawn only if a game has created and used the window.
            if (briques.partieJouee) {
                EcranGraphique.setColor(255, 0, 0);
                EcranGraphique.drawText(150, 300, 3, "A bientot");
                EcranGraphique.flush();

            }
        }
    }
