/**
 * Runs a brick-breaker game: a console menu in main sets the paddle width, shows help or starts a
 * game in the graphics window. A game is initialiserJeu, then a first dessiner, then jouer, all
 * sharing one CasseBriques record. jouer moves the ball each frame and uses the collision tests to
 * bounce it or clear a brick, then redraws. The grid, the drawing and the collision code all use
 * the same pixel layout: brick (l, c) spans x 10+c*45 to +44 and y 50+l*25 to +24.
 */
public class Sujet2EnConsole {
    public static final int NBL = 6;
    public static final int NBC = 8;

    public static class Position2D{
        public int x=0;
        public int y=0;
    }

    public static class Direction2D {
        public int dx = 0;
        public int dy = 0;
    }

    public static final int SANS_CHOC = 0;
    public static final int HAUT = 1;
    public static final int BAS = 2;
    public static final int GAUCHE = 3;
    public static final int DROITE = 4;

    public static class Brique{
        public int code= 0;
        public int l=0;
        public int c=0;
    }

    public static class CasseBriques{
        /**
         * Whole seconds since topDepart, recomputed every frame in jouer.
         */
        public int temps = 0;
        public int posRaquette = 165;
        public int largeurRaquette = 70;
        public boolean enJeu = false;
        /**
         * Must equal the count of true cells in briques, since gagne tests only this counter;
         * initialiserJeu resets both together.
         */
        public int briquesRestantes = 48;
        public boolean briques[][] = {
            {true, true, true, true, true, true, true, true},
            {true, true, true, true, true, true, true, true},
            {true, true, true, true, true, true, true, true},
            {true, true, true, true, true, true, true, true},
            {true, true, true, true, true, true, true, true},
            {true, true, true, true, true, true, true, true}
        };
        public Position2D pos = new Position2D();
        public Direction2D dir = new Direction2D();
        long topDepart=0;
        /**
         * Set by the first game so main only writes the farewell in the window after it has been
         * used.
         */
        boolean partieJouee = false;
    }
    

    public static void dessiner(CasseBriques briques) {

        EcranGraphique.clear();
        EcranGraphique.setColor(0, 0, 0);
        // The frame spans x 5 to 373 and y 5 to 525, and the bounce limits in toucheBordVertical
        // and toucheBordHorizontalSuperieur are these edges moved in by the ball radius of 10.
        EcranGraphique.drawRect(5, 5, 368, 520);
        // The paddle's top edge is y 450, and 440 is that edge minus the ball radius, which is why
        // toucheRaquette and perdu both use 440.
        EcranGraphique.fillRect(briques.posRaquette, 450, briques.largeurRaquette, 20);
        EcranGraphique.setColor(100, 100, 100);
        for (int l=0; l<NBL; l++) {
            for (int c = 0; c < NBC; c++) {
                if (briques.briques[l][c]) EcranGraphique.fillRect(10 + c * 45, 50 + l * 25, 44, 24);
            }
        }
        EcranGraphique.setColor(200,0,0);
        EcranGraphique.fillCircle(briques.pos.x,briques.pos.y,10);
        EcranGraphique.setColor(0,200,0);
        EcranGraphique.drawText(10, 510, 3, briques.temps + " secondes");
        EcranGraphique.setColor(0,0,200);
        EcranGraphique.drawText(270, 510, 3, briques.briquesRestantes + " briques");
        EcranGraphique.flush();
    }

    public static boolean perdu(CasseBriques briques) {
        return briques.pos.y > 440;
    }

    public static boolean gagne(CasseBriques briques) {
        return briques.briquesRestantes == 0;
    }

    public static boolean toucheBordVertical(CasseBriques briques) {
        // With x 15 to 365 the ball's radius 10 stays inside the frame's x 5 to 373; jouer only
        // flips dx here, so the ball is not pushed back inside.
        return briques.pos.x <= 15 || briques.pos.x >= 365;
    }

    public static boolean toucheBordHorizontalSuperieur(CasseBriques briques) {
        return briques.pos.y <= 15;
    }

    public static boolean toucheRaquette(CasseBriques briques) {
        // Checks only the ball's centre x against the paddle span; with the default 70-wide paddle
        // at 165, x from 165 to 235 counts as a hit.
        return briques.pos.y >=440 && briques.pos.x >=briques.posRaquette && briques.pos.x <= briques.posRaquette+briques.largeurRaquette;
    }

    // Renvoie le côté de la brique (l, c) touché par la balle, ou SANS_CHOC
    public static int toucheBrique(CasseBriques briques, int l, int c) {
        // The first matching test wins, so HAUT is chosen over BAS, GAUCHE and DROITE. For l=2,
        // c=3, the bounds are 145 to 189 across and 100 to 124 down. A ball at (160, 92) has its
        // bottom edge at 102, which lies in the brick, so it gets HAUT.
        int code = 0;
        int gauche = 10+c*45; int droite = gauche+44;
        int haut = 50+l*25; int bas = haut+24;
        if (briques.briques[l][c])
            if (briques.pos.y + 10 <= bas && briques.pos.y + 10 >= haut && briques.pos.x >= gauche && briques.pos.x <= droite) {
                code = HAUT;
            } else if (briques.pos.y - 10 >= haut && briques.pos.y - 10 <= bas && briques.pos.x >= gauche && briques.pos.x <= droite) {
                code = BAS;
            } else if (briques.pos.x + 10 <= droite && briques.pos.x + 10 >= gauche && briques.pos.y >= haut && briques.pos.y <= bas) {
                code = GAUCHE;
            } else if (briques.pos.x - 10 >= gauche && briques.pos.x - 10 <= droite && briques.pos.y >= haut && briques.pos.y <= bas) {
                code = DROITE;
            }
        return code;
    }

    public static Brique toucheBrique(CasseBriques briques) {
        // A fresh Brique keeps code 0, which is SANS_CHOC, so the caller sees no hit when nothing
        // matches.
        Brique brique = new Brique();
        for (int l=0; l<NBL; l++)
            for (int c=0; c<NBC; c++) {
                int code = toucheBrique(briques, l, c);
                // A later hit overwrites an earlier one, so only the last brick touched in
                // row-then-column order is returned, and at most one brick is cleared per frame.
                if (code!=SANS_CHOC) {
                    brique.code=code;
                    brique.l=l; brique.c=c;
                }
            }
        return brique;
    }

    public static void initialiserJeu(CasseBriques briques) {
        briques.partieJouee = true;
        // Centres the paddle on x 190, so a width of 70 puts it at 155.
        briques.posRaquette = 190 - briques.largeurRaquette / 2;
        // Start x falls in 50 to 299. y starts at 220 and steps by 2, so it stays even and reaches
        // 440 exactly.
        briques.pos.x = (int)(50 + Math.random() * 250);
        briques.pos.y = 220;
        briques.dir.dx = Math.random() < 0.5 ? -2 : 2;
        briques.dir.dy = 2;
        // toutes les briques sont rallumées pour la nouvelle partie
        for (int l=0; l<NBL; l++)
            for (int c=0; c<NBC; c++) briques.briques[l][c] = true;
        briques.briquesRestantes = NBL*NBC;
    }

    public static void jouer(CasseBriques briques) {
        // Start time for the clock computed each frame below.
        briques.topDepart = System.nanoTime();
        briques.enJeu = true;
        while (briques.enJeu) {
            switch (EcranGraphique.getKey()) {
                case 'a':
                case '1':
                    briques.posRaquette -= 5;
                    // Clamps the paddle to x 10 to 370-largeur; a width of 70 allows at most 300.
                    if (briques.posRaquette < 10) briques.posRaquette = 10;
                    break;
                case 'p':
                case '2':
                    briques.posRaquette += 5;
                    if (briques.posRaquette > 370 - briques.largeurRaquette) briques.posRaquette = 370 - briques.largeurRaquette;
                    break;
                default: 
                    break;
            }
            


            // Order per frame: move, bounce on walls and paddle, then resolve a brick hit, so one
            // frame can flip dy twice, once on the paddle or top and again on a brick.
            briques.pos.x += briques.dir.dx;
            briques.pos.y += briques.dir.dy;


            if (toucheBordVertical(briques)) briques.dir.dx *= -1;

            if (toucheBordHorizontalSuperieur(briques) || toucheRaquette(briques))
            {
                briques.dir.dy *= -1;
            }
            

            Brique brique = toucheBrique(briques);
            if (brique.code!=SANS_CHOC) {
                briques.briques[brique.l][brique.c]=false;
                briques.briquesRestantes--;
                switch (brique.code) {
                    case HAUT:
                    case BAS : briques.dir.dy*=-1; break;
                    case DROITE:
                    case GAUCHE : briques.dir.dx*=-1; break;
                }
            }

            // Negating (start - now) gives the elapsed nanoseconds, and integer division by 10^9
            // truncates them, so 2.7e9 ns shows 2.
            briques.temps = (int)(-(briques.topDepart-System.nanoTime())/(1000*1000*1000));

            dessiner(briques);
            EcranGraphique.wait(20); // la vitesse de la balle ne dépend pas de la machine

            // At y 440 over the paddle, dy has already been flipped this frame, so the ball goes
            // back up. Otherwise the next step reaches 442 and the game is lost.
            briques.enJeu = !perdu(briques) && !gagne(briques);
        }

        // Changes only the clear colour, so the red shows at the next clear; main sets white again
        // before the next game.
        EcranGraphique.setClearColor(255, 0, 0);
        if (gagne(briques)) EcranGraphique.drawText(130, 30, 3, "Partie gagnee!!!");
        else EcranGraphique.drawText(130, 30, 3, "Partie perdue!!!");
        EcranGraphique.flush();
    }

    public static int choisirLargeur() {
        final int pas=10;
        Console.afficherln("Largeur de la raquette (" +pas+" a 100 par pas de " +pas+ ")?");
        // Re-reads until the value is a multiple of 10 from 10 to 100, and only returns from
        // inside the loop.
        for (int largeur=Console.saisirInt(); ; largeur=Console.saisirInt()) {
            if (largeur>=pas && largeur <=100 && largeur%pas==0) return largeur;
            Console.afficherln("Erreur!, ("+pas+" a 100 par pas de "+pas+ ")?");
        }
    }

    public static void main(String[] args) {
        Console.setTitle("Sujet2");
        EcranGraphique.setClearColor(255, 255, 255);
        // The ball's starting x uses Math.random, so each game starts at a different place.
        EcranGraphique.init(10, 50, 410, 600, 380, 530, "Casse-briques");
        EcranGraphique.setWindowResizable(false);

        CasseBriques briques = new CasseBriques();

        for (boolean fini = false; !fini; ) {
            Console.afficherln("1 - Jouer");
            Console.afficherln("2 - Largeur de la raquette");
            Console.afficherln("3 - Mode d'emploi");
            Console.afficherln("0 - Quitter");
            Console.afficher("Choix : ");
            switch (Console.saisirInt()) {
                case 0:
                    fini = true;
                    break;
                case 1:
                    Console.afficherln("Appuyez sur n'importe quelle touche dans la fenetre graphique");
                    EcranGraphique.setClearColor(255, 255, 255); // fond blanc (rouge après une partie)
                    initialiserJeu(briques);
                    dessiner(briques);
                    while (EcranGraphique.getKey()==0) EcranGraphique.wait (10);
                    jouer(briques);
                    break;
                // The new width takes effect at the next initialiserJeu, which recentres the
                // paddle with it.
                case 2: briques.largeurRaquette = choisirLargeur();
                    break;
                case 3:
                    Console.afficherln("a ou 1 pour d\u00e9placer la raquette vers la gauche");
                    Console.afficherln("p ou 2 pour d\u00e9placer la raquette vers la droite");
                    break;
            }
        }

        Console.afficherln("A bient\u00f4t...");
        // The window is only drawn on if a game has been played.
        if (briques.partieJouee) {
            EcranGraphique.setColor(255, 0, 0);
            EcranGraphique.drawText(150, 300, 3, "A bientot");
            EcranGraphique.flush();
        }
    }

}
