//===========================================================================
//== sujet 3 : ASTEROÏDES ===================================================
//===========================================================================

public class Sujet3EnConsole {

    /**
     * Coordinates are relative to the centre of the play area, which is drawn at (255, 255).
     */
    public static class Position2D {
        public double x = 0;
        public double y = 0;
    }

    public static class Direction2D {
        public double dx = 0;
        public double dy = 0;
    }

    public static class Vaisseau {
        public double angle = 0; // en degres
    }

    /**
     * asteroids and missiles stay null until initialiserJeu runs. Only the first nombreMissiles
     * entries of missiles are active.
     */
    public static class JeuAsteroids {
        public int score = 0;
        public boolean enJeu = false;
        public int nombreAsteroids = 5;       // entre 5 (facile) et 50 (difficile)
        public Sujet3.Asteroid[] asteroids;
        public int nombreMissiles = 0;
        public Sujet3.Missile[] missiles;
        public Vaisseau vaisseau = new Vaisseau(); // vaisseau joueur
        public int temps = 0;                 // en secondes
        long topDepart = 0;
        boolean partieJouee  = false;
    }

    public static void rotate(Position2D position, double degres) {
        double rad = (degres / 180) * Math.PI; // passage en radians
        double cos = Math.cos(rad);
        double sin = Math.sin(rad);
        // Both results use the old x and y, hence the temporaries before writing back. For
        // example, (30, 0) turned 90 degrees gives about (0, 30).
        double xprime = position.x * cos - position.y * sin;
        double yprime = position.x * sin + position.y * cos;
        position.x = xprime;
        position.y = yprime;
    }

    public static void dessiner(JeuAsteroids j) {
        // coordonnees du point à l'avant du vaisseau :
        Position2D p1 = new Position2D();
        p1.x = 30;
        p1.y = 0;
        // coordonnees du point en haut à gauche du vaisseau :
        Position2D p2 = new Position2D();
        p2.x = -24;
        p2.y = 17;
        // coordonnees du point à l'arriere du vaisseau :
        Position2D p3 = new Position2D();
        p3.x = -15;
        p3.y = 0;
        // coordonnees du point en haut à droite du vaisseau :
        Position2D p4 = new Position2D();
        p4.x = -24;
        p4.y = -17;
        // The shape is rotated around the origin before being shifted to the screen centre at 255;
        // the reverse order would rotate around the wrong point.
        rotate(p1, j.vaisseau.angle);
        rotate(p2, j.vaisseau.angle);
        rotate(p3, j.vaisseau.angle);
        rotate(p4, j.vaisseau.angle);
        EcranGraphique.clear();
        EcranGraphique.setColor(0, 0, 0); // noir
        // cadre de jeu entre 5 et 505
        EcranGraphique.drawRect(5, 5, 500, 500);
        EcranGraphique.drawCircle(255, 255, 30);
        // translations et affichage :
        EcranGraphique.drawLine((int) (255 + p1.x), (int) (255 + p1.y), (int) (255 + p2.x), (int) (255 + p2.y));
        EcranGraphique.drawLine((int) (255 + p2.x), (int) (255 + p2.y), (int) (255 + p3.x), (int) (255 + p3.y));
        EcranGraphique.drawLine((int) (255 + p3.x), (int) (255 + p3.y), (int) (255 + p4.x), (int) (255 + p4.y));
        EcranGraphique.drawLine((int) (255 + p4.x), (int) (255 + p4.y), (int) (255 + p1.x), (int) (255 + p1.y));

        for (int i = 0; i < j.nombreAsteroids; i++) {
            // les asteroids detruits ne sont pas affiches
            if (j.asteroids[i].detruit) continue;
            EcranGraphique.drawCircle(
                    255 + (int) j.asteroids[i].pos.x,
                    255 + (int) j.asteroids[i].pos.y,
                    10);
        }

        // faire apparaître les missiles
        for (int i = 0; i < j.nombreMissiles; i++) {
            EcranGraphique.drawCircle(255 + (int) j.missiles[i].pos.x, 255 + (int) j.missiles[i].pos.y, 3);
        }

        // affichage du temps écoulé et du score obtenu
        EcranGraphique.setColor(0, 200, 0);
        EcranGraphique.drawText(10, 525, 3, j.temps + " seconde(s)");
        EcranGraphique.setColor(0, 0, 200);
        EcranGraphique.drawText(270, 525, 3, j.score + " point(s)");

        EcranGraphique.flush();
    }

    public static boolean perdu(JeuAsteroids j) {
        boolean trouve = false;

        for (int i = 0; i < j.nombreAsteroids && !trouve; i++) {
            // 1600 is 40 squared: the ship circle's radius 30 plus the asteroid radius 10.
            // Comparing squared distances avoids a square root.
            if (!j.asteroids[i].detruit && j.asteroids[i].pos.x * j.asteroids[i].pos.x + j.asteroids[i].pos.y * j.asteroids[i].pos.y < 1600) {
                trouve = true;
            }
        }

        return trouve;
    }

    public static boolean gagne(JeuAsteroids j) {
        boolean gagne = true;

        // Stops at the first asteroid still alive. With no asteroids the result is true.
        for (int i = 0; i < j.nombreAsteroids && gagne; i++) {
            gagne = j.asteroids[i].detruit;
        }

        return gagne;
    }

    public static void deplacerAsteroids(Sujet3.Asteroid[] asteroids) {
        for (int i = 0; i < asteroids.length; i++) {
            if (!asteroids[i].detruit) {
                asteroids[i].pos.x += asteroids[i].dir.dx;
                asteroids[i].pos.y += asteroids[i].dir.dy;

                // Asteroid centres are clamped to ±240 so that, with radius 10, a circle never
                // passes 250 from the centre, which is the edge of the frame drawn from 5 to 505.
                if (asteroids[i].pos.x < -240) {
                    asteroids[i].pos.x = -240;
                    asteroids[i].dir.dx *= -1;
                }

                if (asteroids[i].pos.x > 240) {
                    asteroids[i].pos.x = 240;
                    asteroids[i].dir.dx *= -1;
                }

                if (asteroids[i].pos.y < -240) {
                    asteroids[i].pos.y = -240;
                    asteroids[i].dir.dy *= -1;
                }

                if (asteroids[i].pos.y > 240) {
                    asteroids[i].pos.y = 240;
                    asteroids[i].dir.dy *= -1;
                }
            }
        }
    }

    public static void tirerMissile(JeuAsteroids j) {
        // calcul de l'angle et de la vitesse en x et y du missile
        double ang = (j.vaisseau.angle / 180) * Math.PI;
        // Missiles start 33 from the centre, just beyond the ship's nose at 30, and move 3 units
        // per frame along the ship's angle. This requires fewer than 500 active missiles, the
        // array size set in initialiserJeu.
        j.missiles[j.nombreMissiles].pos.x = 33 * Math.cos(ang);
        j.missiles[j.nombreMissiles].pos.y = 33 * Math.sin(ang);
        j.missiles[j.nombreMissiles].dir.dx = 3 * Math.cos(ang);
        j.missiles[j.nombreMissiles].dir.dy = 3 * Math.sin(ang);
        j.nombreMissiles++;
    }

    // copie la position et la direction de m1 dans m2
    public static void affecter(Sujet3.Missile m1, Sujet3.Missile m2) {
        m2.pos.x = m1.pos.x;
        m2.pos.y = m1.pos.y;
        m2.dir.dx = m1.dir.dx;
        m2.dir.dy = m1.dir.dy;
    }

    // fonction de mouvement des missiles
    public static int deplacerMissiles(int nombreMissiles, Sujet3.Missile[] missiles) {
        // déplacement des missiles
        for (int i = 0; i < nombreMissiles; i++) {
            missiles[i].pos.x += missiles[i].dir.dx;
            missiles[i].pos.y += missiles[i].dir.dy;
        }

        // suppression des missiles ayant atteint la limite de l'écran
        for (int i = 0; i < nombreMissiles; ) {
            // si le missile est sorti sur la gauche, le supprimer
            if (missiles[i].pos.x < -247) {
                nombreMissiles--;
                affecter(missiles[nombreMissiles], missiles[i]);
            }
            // si le missile est sorti sur la droite, le supprimer
            else if (missiles[i].pos.x > 247) {
                nombreMissiles--;
                affecter(missiles[nombreMissiles], missiles[i]);
            }
            // si le missile est sorti en haut, le supprimer
            else if (missiles[i].pos.y < -247) {
                nombreMissiles--;
                affecter(missiles[nombreMissiles], missiles[i]);
            }
            // si le missile est sorti en bas, le supprimer
            else if (missiles[i].pos.y > 247) {
                nombreMissiles--;
                affecter(missiles[nombreMissiles], missiles[i]);
            } else {
                i++;
            }
        }
        return nombreMissiles;
    }

    //fonction de collision entre les asteroids et les missiles
    public static int gererDestructionAsteroids(Sujet3.Asteroid[] asteroids, int nombreMissiles, Sujet3.Missile[] missiles) {
        int nouveauNombreMissiles = nombreMissiles;

        for (int i = 0; i < nouveauNombreMissiles; ) {
            boolean touche = false;

            // tester si le missile i a touché un asteroid
            for (int j = 0; j < asteroids.length; j++) {
                if (!asteroids[j].detruit) { // le j-ième asteroid n'a pas encore été détruit
                    double dx = missiles[i].pos.x - asteroids[j].pos.x;
                    double dy = missiles[i].pos.y - asteroids[j].pos.y;
                    double d = dx * dx + dy * dy; // -- inutile de réaliser la racine carrée
                    double r = 10 + 3;
                    // Hit when the centres are closer than the asteroid radius plus the missile
                    // radius, 13, squared: 169.
                    if (d < r * r) {
                        touche = true;
                        asteroids[j].detruit = true;
                    }
                }
            }

            // si le missile a touché un asteroid, le supprimer
            if (touche) {
                // Swap-remove: the last active missile is copied into slot i and i is not
                // advanced, so the moved missile is tested on the next pass. Missile order is not
                // kept.
                nouveauNombreMissiles--;
                affecter(missiles[nouveauNombreMissiles], missiles[i]);
            } else {
                i++;
            }
        }

        return nouveauNombreMissiles;
    }

    public static void jouer(JeuAsteroids j) {
        // on permet l'affichage du message de fin de partie
        j.partieJouee = true;
        // top départ
        j.topDepart = System.nanoTime();
        j.enJeu = true;
        while (j.enJeu) {
            // lecture non bloquante d'une saisie clavier
            char touche = EcranGraphique.getKey();
            switch (touche) {
                case 'a':
                case '1':
                    // The angle changes by 2 degrees per loop iteration and is never wrapped; cos
                    // and sin accept any value.
                    j.vaisseau.angle -= 2;
                    break;
                case 'p':
                case '2':
                    j.vaisseau.angle += 2;
                    break;
                case ' ': // code de la barre espace
                    tirerMissile(j);
                    break;
                default:
            }
            // les asteroids changent de direction et de position
            deplacerAsteroids(j.asteroids);
            // les missiles changent de direction et de position
            j.nombreMissiles = deplacerMissiles(j.nombreMissiles, j.missiles);
            // gerer les collisions entre asteroids et missiles
            for (int i = 0; i < j.asteroids.length; i++) if (!j.asteroids[i].detruit) j.score++; // un point par asteroid détruit
            j.nombreMissiles = gererDestructionAsteroids(j.asteroids, j.nombreMissiles, j.missiles);
            for (int i = 0; i < j.asteroids.length; i++) if (!j.asteroids[i].detruit) j.score--;
            // temps
            j.temps = (int) (-(j.topDepart - System.nanoTime()) / 1000000000L);
            // mise à jour du rapport
            dessiner(j);
            EcranGraphique.wait(20); // la vitesse du jeu ne dépend pas de la machine
            // determine la fin de la partie
            j.enJeu = !perdu(j) && !gagne(j);
        }
        // affichage du message de perte ou gain de la partie
        EcranGraphique.setClearColor(255, 0, 0);
        if (gagne(j)) {
            EcranGraphique.drawText(200, 30, 3, "Partie gagnee!!!");
        } else {
            EcranGraphique.drawText(200, 30, 3, "Partie perdue!!!");
        }
        EcranGraphique.flush();
    }

    public static Sujet3.Asteroid genererAsteroid(double rayonMin, double rayonMax) {
        // calculer la position et la direction avec des valeures aléatoires
        Sujet3.Asteroid ast = new Sujet3.Asteroid();
        // Start radius 100 to 220 keeps every asteroid outside the losing radius of 40 and inside
        // the ±240 bounce limit. The direction is a unit vector, so speed is 1 per frame.
        double posAngle = 2.0 * Math.PI * Math.random();
        double dirAngle = 2.0 * Math.PI * Math.random();
        double rayon = rayonMin + (rayonMax - rayonMin) * Math.random();
        ast.pos.x = rayon * Math.cos(posAngle);
        ast.pos.y = rayon * Math.sin(posAngle);
        ast.dir.dx = Math.cos(dirAngle);
        ast.dir.dy = Math.sin(dirAngle);
        return ast;
    }

    public static void initialiserJeu(JeuAsteroids j) {
        j.partieJouee = true;
        // aucun missile en vol, score nul, vaisseau selon l'axe OX
        j.nombreMissiles = 0;
        j.score = 0;
        j.vaisseau.angle = 0;
        // Allouer le tableau des asteroides
        j.asteroids = new Sujet3.Asteroid[j.nombreAsteroids];
        // Remplir par valeurs aléatoires le tableau des asteroides
        for (int i = 0; i < j.nombreAsteroids; i++) {
            j.asteroids[i] = genererAsteroid(100, 220);
        }
        // Allouer le tableau des missiles
        j.missiles = new Sujet3.Missile[500];
        // Créer les missiles du tableau
        for (int i = 0; i < 500; i++) {
            j.missiles[i] = new Sujet3.Missile();
        }
    }

    //fonction de saisi de nombreAsteroids
    public static int choisirNombreAsteroids() {
        int nombreAsteroids = 10;
        Console.afficherln("Nombre d'asteroids (5 a 50)?");
        nombreAsteroids = Console.saisirInt();
        // Re-prompts until the value is within 5 to 50, the range the game field documents.
        while (nombreAsteroids < 5 || nombreAsteroids > 50) {
            Console.afficherln("Erreur!, (5 a 50)?");
            nombreAsteroids = Console.saisirInt();
        }
        return nombreAsteroids;
    }

    public static void main(String[] args) {
        // inits de la console
        Console.setTitle("Sujet3");
        // init de l'écran graphique
        EcranGraphique.setClearColor(255, 255, 255);
        EcranGraphique.init(10, 10, 540, 615, 510, 545, "Asteroïds");
        EcranGraphique.setWindowResizable(false);

        // création du jeu
        JeuAsteroids j = new JeuAsteroids();

        boolean fin = false;


        while (!fin) {
            // Menu
            Console.afficherln("1 - Jouer");
            Console.afficherln("2 - Difficulté");
            Console.afficherln("3 - Mode d'emploi");
            Console.afficherln("0 - Quitter");
            Console.afficher("Choix : ");
            int choix = Console.saisirInt();

            switch (choix) {
                case 1:
                    // Jouer
                    Console.afficherln("Appuyez sur n'importe quelle touche dans la fenetre graphique");
                    EcranGraphique.setClearColor(255, 255, 255); // fond blanc (rouge après une partie)
                    initialiserJeu(j);

                    dessiner(j);
                    // The game does not start until getKey returns something other than '\0'. The
                    // frame is drawn first so the player sees the starting layout.
                    while (EcranGraphique.getKey() == '\0') {
                        EcranGraphique.wait(10);
                    }
                    jouer(j);
                    break;

                case 2:
                    // Difficulté
                    j.nombreAsteroids = choisirNombreAsteroids();
                    break;

                case 3:
                    // Mode d'emploi
                    Console.afficherln("a ou 1 pour tourner le vaisseau vers la gauche");
                    Console.afficherln("p ou 2 pour tourner le vaisseau vers la droite");
                    Console.afficherln("Espace pour tirer");
                    break;

                case 0:
                    // Quitter
                    fin = true;
                    break;
            }
        }

        Console.afficherln("Score : ", j.score);
        Console.afficherln("A bientôt...");
        if (j.partieJouee) {
            EcranGraphique.drawText(200, 30, 3, "A bientôt!");
            EcranGraphique.flush();
        }
    }
}
