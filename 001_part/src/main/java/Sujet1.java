public class Sujet1 {
    public static class Tetris {
        // à compléter
        public int score = 0;
        public int vitesse = 1;

        /**
         * Once this is true, the menu hides entries 1 and 2, but the switch below still accepts
         * them.
         */
        boolean partieJouee = false; // exemple d'information nécessaire pour l'affichage du jeu
    }
    /**
     * Fonction Jouer contient la boucle principale du jeu
     * @param tetris le jeu que l'on doit lancer
     */
    public static void jouer(Tetris tetris) {
        // à compléter
        tetris.partieJouee = true;
    
        // fenêtre graphique
         EcranGraphique.setClearColor(255, 255, 255);
        // The graphics window is opened only here, so it exists only after option 1 has been
        // chosen.
        EcranGraphique.init(50,50,400,600,350,530,"Tétris");
        EcranGraphique.setWindowResizable(false);
    }
    /**
     * Fonction principale du programme
     * @param args
     */
    public static void main(String[] args) {
        Tetris tetris = new Tetris();

        // boucle principale
        boolean fini = false;

        int inutile = 0; // utilisée si aucune option à choisir (cas par défaut du switch)

        do {

            // menu du programme
            if(!tetris.partieJouee) {
                Ecran.afficherln("1 - Jouer");
                Ecran.afficherln("2 - Afficher mode d'emploi");
            }
            Ecran.afficherln("0 - Quitter");

            Ecran.afficher("Choix : ");
            // Any number other than 0, 1 or 2 falls to default and the menu is shown again. Only 0
            // ends the loop.
            switch(Clavier.saisirInt()) {
                case 1 // jouer
                :
                    jouer(tetris);
                    break;

                case 2 // mode d'emploi
                :
                   
                    // à compléter
                    break;

                case 0 // quitter
                :
                    fini = true;
                    break;

                default:
                    break;

            }

        }

        while(!fini) ;

        // résultat
        Ecran.afficherln("Score : ", tetris.score);

        // message d'au revoir
        Ecran.afficherln("A bientôt...");

        // Guarded by partieJouee because the window is opened only by jouer.
        if(tetris.partieJouee) {
            // à compléter
            EcranGraphique.drawText(200, 30, 3, "Partie finie!!!");
            EcranGraphique.flush();
        }

    }
    
}
