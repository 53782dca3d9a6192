public class Sujet3 {

    public static class Carrefour{ // à compléter
        public int temps        =0;
        boolean simulationLancee= false;
    }

    // position 2D (vaisseau + asteroids + missiles)
    public static class Position2D {
        public double x = 0;
        public double y = 0;
    }

    // déplacement 2D (asteroids + missiles)
    public static class Direction2D {
        public double dx = 0;
        public double dy = 0;
    }
    public static class JeuAsteroid { // à compléter
        public int score	= 0;
        boolean partieJouee = false;
    }
    // structure de donnees pour le vaisseau

    public static class Vaisseau {
        public double angle  = 0; // angle= 0 => vaisseau orienté selon l'axe OX
    }

    // données d'un asteroid
    public static class Asteroid{
        public boolean detruit = false;
        public Position2D pos= new Position2D();
        public Direction2D dir = new Direction2D();
    }

    // données d'un missile
    public static class Missile {
        public Position2D pos= new Position2D();
        public Direction2D dir = new Direction2D();
    }

    // donnees du jeu Asteroids
    public static class JeuAsteroids {
        public int score           = 0;    // score de la partie
        public boolean enJeu       = false; // false si le jeu est fini

        public int nombreAsteroids = 5; // nombre d'asteroids au départ
        public Asteroid asteroids[];
        public int  nombreMissiles = 0;  // nombre de missiles en vol
        public Missile missiles[];
        public Vaisseau vaisseau = new Vaisseau();

        public int temps           = 0; // temps en secondes depuis le début du jeu

        long topDepart = 0; // top de départ pour le calcul du temps écoulé (en nanosecondes)
        boolean partieJouee = false; // pour l'affichage du jeu
    }


    // rotation d'un point autour de l'origine (angle en degrés)
    public static void  rotate(Position2D pt, double angle) {
        double rad = angle / 180 * Math.PI;
        double cosa = Math.cos(rad);
        double sina = Math.sin(rad);
        double x = pt.x * cosa - pt.y * sina;
        double y = pt.x * sina + pt.y * cosa;
        pt.x = x;
        pt.y = y;
    }


    public static void dessiner(JeuAsteroids jeu) {

        Position2D nose = new Position2D();
        Position2D leftwing = new Position2D();
        Position2D back = new Position2D();
        Position2D rightwing = new Position2D();
        // The ship outline is a nose at (30, 0), wings at (-24, ±17) and a notched back at (-15,
        // 0), all inside the circle of radius 30.
        nose.x = 30;
        nose.y = 0;
        leftwing.x = -24;
        leftwing.y = 17;
        back.x = -15;
        back.y = 0;
        rightwing.x = -24;
        rightwing.y = -17;

        // appliquer la rotation du vaisseau
        rotate(nose, jeu.vaisseau.angle);
        rotate(leftwing, jeu.vaisseau.angle);
        rotate(back, jeu.vaisseau.angle);
        rotate(rightwing, jeu.vaisseau.angle);

        // efface la fenêtre graphique en blanc
        EcranGraphique.clear();

        // dessiner une boite qui sert à voir si un asteroid ou un missile sort de la fenêtre
        EcranGraphique.setColor(0,0,0);
        EcranGraphique.drawRect(5,5,500,500);


        // à compléter


        // affiche le vaisseau spatial au milieu de la fenentre

        EcranGraphique.drawCircle(255,255,30);
        // The rotated offsets are added to the centre 255, then truncated to pixels.
        EcranGraphique.drawLine((int)(255.0 + nose.x), (int)(255.0 + nose.y), (int)(255.0 + leftwing.x), (int)(255.0 + leftwing.y));
        EcranGraphique.drawLine((int)(255.0 + leftwing.x), (int)(255.0 + leftwing.y), (int)(255.0 + back.x), (int)(255.0 + back.y));
        EcranGraphique.drawLine((int)(255.0 + back.x), (int)(255.0 + back.y), (int)(255.0 + rightwing.x), (int)(255.0 + rightwing.y));
        EcranGraphique.drawLine((int)(255.0 + rightwing.x), (int)(255.0 + rightwing.y), (int)(255.0 + nose.x), (int)(255.0 + nose.y));

        // affiche les asteroids non détruits
        for (int i = 0; i < jeu.nombreAsteroids; ++i)
            if (!jeu.asteroids[i].detruit)
                EcranGraphique.drawCircle(255 + (int) jeu.asteroids[i].pos.x, 255 + (int) jeu.asteroids[i].pos.y, 10);

        // dessiner les missiles
        for (int i = 0; i < jeu.nombreMissiles; ++i) {
            // Only the first nombreMissiles slots hold missiles in flight.
            EcranGraphique.drawCircle(255 + (int) jeu.missiles[i].pos.x, 255 + (int) jeu.missiles[i].pos.y, 3);
        }

        // affiche le temps écoulé en secondes (en bas à gauche)
        EcranGraphique.setColor(0, 200, 0);
        EcranGraphique.drawText(10, 525, 3, jeu.temps + " seconde(s)");

        // affiche le score
        EcranGraphique.setColor(0, 0, 200);
        EcranGraphique.drawText(270, 525, 3, jeu.score + " point(s)");

        //actualiser
        EcranGraphique.flush();
    }

    public static boolean perdu(JeuAsteroids jeu) {
        // à compléter
        boolean trouve = false;
        // Squared distances avoid a square root. The game is lost once any live asteroid centre is
        // within 40 pixels of the ship centre. The scan stops at the first such asteroid.
        for (int i=0; i<jeu.nombreAsteroids && !trouve; i++)
            if (!jeu.asteroids[i].detruit) {
                double distance = jeu.asteroids[i].pos.x*jeu.asteroids[i].pos.x+jeu.asteroids[i].pos.y*jeu.asteroids[i].pos.y;
                if (distance<40*40) trouve =true;
            }
        return trouve;
    }

    public static boolean gagne(JeuAsteroids jeu) {
        // à compléter
        boolean tousMorts =true;
        // With no asteroids the loop does not run and the result is true. Otherwise the scan stops
        // at the first asteroid still alive.
        for (int i=0; i<jeu.nombreAsteroids && tousMorts; i++)
                tousMorts= jeu.asteroids[i].detruit;
        return tousMorts;

    }


    public static void deplacerAsteroids(Asteroid asteroids[]) {
        for (int i=0; i<asteroids.length; i++)
            if (!asteroids[i].detruit){
                asteroids[i].pos.x += asteroids[i].dir.dx;
                asteroids[i].pos.y += asteroids[i].dir.dy;
                // An asteroid past ±240 on an axis is put back on the limit and that axis's speed
                // is reversed, so it stays inside the box.
                if (asteroids[i].pos.x<-240) {
                    asteroids[i].pos.x = -240;
                    asteroids[i].dir.dx *= -1;
                }
                if (asteroids[i].pos.x > 240) {
                    asteroids[i].pos.x = 240;
                    asteroids[i].dir.dx *= -1;
                }
                if (asteroids[i].pos.y<-240) {
                    asteroids[i].pos.y = -240;
                    asteroids[i].dir.dy *= -1;
                }
                if (asteroids[i].pos.y > 240) {
                    asteroids[i].pos.y = 240;
                    asteroids[i].dir.dy *= -1;
                }
        }
    }

    public static void tirerMissile(JeuAsteroids jeu) {

        // The missile appears 33 pixels from the centre along the heading, just outside the ship
        // circle of radius 30. It moves 3 pixels per step. Fewer than missiles.length (500)
        // missiles must be in flight, since slot nombreMissiles is written.
        double angleRad = jeu.vaisseau.angle / 180.0 * Math.PI;
        jeu.missiles[jeu.nombreMissiles].pos.x = 33 * Math.cos(angleRad);
        jeu.missiles[jeu.nombreMissiles].pos.y = 33 *     Math.sin(angleRad);
        jeu.missiles[jeu.nombreMissiles].dir.dx = 3 * Math.cos(angleRad);
        jeu.missiles[jeu.nombreMissiles].dir.dy = 3 * Math.sin(angleRad);
        jeu.nombreMissiles++;
    }

    /**
     * Fields are copied rather than the reference, so each array slot keeps its own Missile
     * object. Sharing one object between two slots would make later writes affect both.
     */
    public static void affecter(Missile entre, Missile sortie) {
        sortie.pos.x = entre.pos.x;
        sortie.pos.y = entre.pos.y;
        sortie.dir.dx = entre.dir.dx;
        sortie.dir.dy = entre.dir.dy;
    }

    public static int deplacerMissiles(int n, Missile missiles[]) {
        // à compléter
        int n2 =n;
        for (int i =0; i<n; i++){ //deplacement
            missiles[i].pos.x += missiles[i].dir.dx;
            missiles[i].pos.y += missiles[i].dir.dy;
        }

        // un missile sorti est remplacé par le dernier missile du tableau
        int j=0;
        // This is removal by swap. A missile that leaves the area is overwritten by the last one
        // in flight, and j is not advanced so the moved missile is tested too. The order is not
        // kept. For example, with n = 3 and missile 0 out, slot 0 gets missile 2 and n2 becomes 2.
        while (j<n2){
            if (missiles[j].pos.x < -247 || missiles[j].pos.x > 247 || missiles[j].pos.y < -247 || missiles[j].pos.y > 247){
                --n2;
                affecter(missiles[n2], missiles[j]);
            }
            else
                ++j;
        }
        return  n2;
    }


    public static int gererDestructionAsteroids(Asteroid asteroids[], int n, Missile[] missiles) {
        // à compléter
        int n2=n;
        int i=0;
        while (i<n2){
                int touche = 0;
                for (int j=0;j< asteroids.length;j++) {
                    if (!asteroids[j].detruit) {
                        double dx = missiles[i].pos.x - asteroids[j].pos.x;
                        double dy = missiles[i].pos.y - asteroids[j].pos.y;
                        // 13 is the asteroid radius of 10 plus the missile radius of 3. One
                        // missile can destroy several asteroids in the same step.
                        if (dx * dx + dy * dy < 13 * 13) {
                            asteroids[j].detruit = true;
                            touche=1;
                        }
                    }
                }
            // A missile that hit is removed by the same swap as in deplacerMissiles, and i is kept
            // so the moved missile is checked.
            if (touche != 0) {
                --n2;
                affecter(missiles[n2], missiles[i]);
            } else ++i;
            }
            return n2;
        }

 /**
  * Jouer contient la boucle principale du jeu
  * @param jeu le jeu que l'on doit lancer
  */


     public static void jouer(JeuAsteroids jeu) {
         jeu.partieJouee = true;

         // top de départ pour le calcul du temps écoulé (en nanosecondes)
         jeu.topDepart = System.nanoTime();
         jeu.enJeu = true;

         while (jeu.enJeu) {
             // 1. saisir la touche du clavier (si une touche a été appuyée)
             char touche = EcranGraphique.getKey();

             // 2. traiter la touche

             switch (touche) {
                 case ' ':
                     // 2.1 tirer un missile
                     tirerMissile(jeu);
                     break;
                 case '1':
                 case 'a':
                     // 2.2 tourner le vaisseau à gauche
                     jeu.vaisseau.angle -= 2;
                     break;
                 case '2':
                 case 'p':
                     // 2.3 tourner le vaisseau à droite
                     jeu.vaisseau.angle += 2;
                     break;
                 default:
                     break;
             }

             // 3.deplacer les asteroides
             deplacerAsteroids(jeu.asteroids);
             //à compléter
             // 4.deplacer les missiles (déplacer puis détruire les missiles qui sortent de la fenêtre)
             jeu.nombreMissiles = deplacerMissiles(jeu.nombreMissiles, jeu.missiles);
             // 5. détruire les asteroids atteints par un missile
             for (int i = 0; i < jeu.asteroids.length; i++) if (!jeu.asteroids[i].detruit) jeu.score++; // un point par asteroid détruit
             jeu.nombreMissiles = gererDestructionAsteroids(jeu.asteroids, jeu.nombreMissiles, jeu.missiles);
             for (int i = 0; i < jeu.asteroids.length; i++) if (!jeu.asteroids[i].detruit) jeu.score--;

             // 6. mettre à jour le temps écoulé
             long topActuel = System.nanoTime();
             // This equals now minus the start, in whole seconds, truncated.
             jeu.temps = (int) (-(jeu.topDepart - topActuel) / 1000000000);

             // 7. afficher la simulation à l'écran
             dessiner(jeu);
             EcranGraphique.wait(20); // la vitesse du jeu ne dépend pas de la machine

             // 8. mettre à jour la condition de fin de partie
             jeu.enJeu = !perdu(jeu) && !gagne(jeu);
         }
         EcranGraphique.setClearColor(255, 0, 0); // couleur de fond rouge

         if (gagne(jeu)) {
             // afficher un message de victoire
             EcranGraphique.drawText(200, 30, 3, "Partie gagnee!!!");
         } else {
             // afficher un message de défaite
             EcranGraphique.drawText(200, 30, 3, "Partie perdue!!!");
         }
         EcranGraphique.flush();
     }

     //	Generation  d'un asteroid aléatoire
     public static Asteroid genererAsteroid(double rMin, double rMax) {
         Asteroid asteroid = new Asteroid();
         double posAngle = Math.random() * 2.0 * Math.PI;
         double dirAngle = Math.random() * 2.0 * Math.PI;
         // The position is polar, at radius rMin..rMax and a random angle. The direction is a unit
         // vector, so the speed is 1 pixel per step. With 100..220 every asteroid starts outside
         // the loss radius of 40 and inside ±240.
         double r = rMin + (rMax - rMin) * Math.random();

         asteroid.pos.x = r * Math.cos(posAngle); // x = r cos(angle)
         asteroid.pos.y = r * Math.sin(posAngle); // y = r sin(angle)
         asteroid.dir.dx = Math.cos(dirAngle); // dx
         asteroid.dir.dy = Math.sin(dirAngle); // dy
         return asteroid;
     }

     /**
      * initialiser le jeu
      * 
      * @param jeu les données de la simulation
      */
     public static void initialiserJeu(JeuAsteroids jeu) {
         // à compléter
         jeu.partieJouee = true;
         // aucun missile en vol, score nul, vaisseau selon l'axe OX
         jeu.nombreMissiles = 0;
         jeu.score = 0;
         jeu.vaisseau.angle = 0;

         // générer les asteroids
         jeu.asteroids = new Asteroid[jeu.nombreAsteroids];
         for (int i = 0; i < jeu.nombreAsteroids; ++i)
             jeu.asteroids[i] = genererAsteroid(100., 220.);

         // allouer un nombre suffisant de missiles (ici 500)
         jeu.missiles = new Missile[500];
         for (int i = 0; i < 500; ++i)
             jeu.missiles[i] = new Missile();
     }

        public static int choisirNombreAsteroids() {
            int valeurSaisie;
            Ecran.afficherln("Nombre d'asteroids (5 a 50)?");
            valeurSaisie = Clavier.saisirInt();
            // boucle de vérification
            // répéter si < 5 ou > 50
            while (valeurSaisie < 5 || valeurSaisie > 50) {
                // afficher un message d'erreur
                Ecran.afficherln("Erreur!, (5 a 50)?");
                // redemander la saisie
                valeurSaisie = Clavier.saisirInt();
            }
            return valeurSaisie;
        }


        /**
         * MAIN
         */

        public static void main (String[]args){
            // fixer la couleur de fond de la fenêtre graphique à blanc
            EcranGraphique.setClearColor(255, 255, 255);
            // créer une fenêtre graphique de 540x615 pixels placée à des coordonnées (10, 10)

            EcranGraphique.init(10, 10, 540, 615, 510, 545, "Asteroïds");
            // rendre la fenêtre non redimensionnable (facultatif)
            EcranGraphique.setWindowResizable(false);

            // créer un jeu
            JeuAsteroids jeu = new JeuAsteroids();

            //	Indicateur (true / false) indiquant la fin du jeu
            boolean fini;
            // initialiser le booléen de sortie de la boucle du menu
            fini = false;
            // initialiser variable inutile (utilisée si aucune option à choisir)
            int inutile = 0;

            do {
                // afficher le menu du programme
                Ecran.afficherln("1 - Jouer");
                Ecran.afficherln("2 - Difficulté");
                Ecran.afficherln("3 - Mode d'emploi");
                Ecran.afficherln("0 - Quitter");
                // saisir un choix dans le menu avec vérification via un switch
                Ecran.afficher("Choix : ");
                switch (Clavier.saisirInt()) {
                    case 1:
                        // initialiser les données de la nouvelle partie
                        EcranGraphique.setClearColor(255, 255, 255); // fond blanc (rouge après une partie)

                        Ecran.afficherln("Appuyez sur n'importe quelle touche dans la fenetre graphique");
                        initialiserJeu(jeu);
                        dessiner(jeu);
                        // attendre que le joueur appuie sur une touche
                        while (EcranGraphique.getKey() == 0) EcranGraphique.wait(10);
                        // jouer la partie

                        jouer(jeu);
                        break;
                    case 2:
                        // saisie de la difficulté
                        jeu.nombreAsteroids = choisirNombreAsteroids();
                        break;
                    case 3:
                        // afficher le mode d'emploi
                        Ecran.afficherln("a ou 1 pour tourner le vaisseau vers la gauche");
                        Ecran.afficherln("p ou 2 pour tourner le vaisseau vers la droite");
                        Ecran.afficherln("Espace pour tirer");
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
            // afficher le score
            Ecran.afficherln("Score : ", jeu.score);

            // message d'au revoir dans la console
            Ecran.afficherln("A bientôt...");
            // The message is drawn only if a game has opened the window for drawing.
            if (jeu.partieJouee) {
                // message de départ dans la fenêtre graphique
                EcranGraphique.drawText(200, 30, 3, "A bientôt!");
                EcranGraphique.flush();

            }
        }
    }
