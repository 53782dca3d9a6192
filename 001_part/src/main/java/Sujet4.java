/**
 * Runs a console menu that reads integers until 0 is entered; each choice of 1 marks the shared
 * HangryBirds state as launched and opens a fixed-size, non-resizable graphics window with a white
 * background. After the loop it prints the game's time counter and, only if a game was launched,
 * draws a closing message in that window.
 */
public class Sujet4{
    public static class Carrefour{ public int temps = 0; boolean simulationLancee = false;}
    public static class Position2D{public double x = 0.0; public double y = 0.0;}
    public static class Direction2D{public double dx = 0.0; public double dy = 0.0;}
    
    public static class HangryBirds{
        public int temps = 0;
        boolean jeuLance = false;
    }

    public static void jouer(HangryBirds game) {
        game.jeuLance = true;
        EcranGraphique.setClearColor(255, 255, 255);
        EcranGraphique.init(50, 50, 600, 600, 550, 530, "Hangry Birds (c)");
        EcranGraphique.setWindowResizable(false);
    }
    
    public static void main(String[] args) {
        HangryBirds game = new HangryBirds();
    
	    // Only input 0 ends the loop; any number other than 0 or 1 falls to default and the menu
	    // is shown again.
	    boolean endGame = false; int choix = 0;
        while( !endGame) {
            Ecran.afficherln("1 - Lancer jeu");
            Ecran.afficherln("0 - Quitter");
            Ecran.afficher("Choix : ");
            choix = Clavier.saisirInt();
            switch(choix){
                case 1: jouer(game); break;
                case 0: endGame = true; break;
                default:  break;
            }
        }
        
        Ecran.afficherln( "temps : " , game.temps);
        Ecran.afficherln("A bientôt...");
        // Guarded by jeuLance so drawing is attempted only after jouer has initialised the window
        // at least once.
        if( game.jeuLance)
        {
            EcranGraphique.drawText( 200 , 30 , 3 , "Partie finie!!!");
            EcranGraphique.flush();
        }
        
    }
}
