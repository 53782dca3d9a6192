/*
 * Checks Sujet4's menu: each choice of 1 opens the game window with its title, width 600 and fixed
 * size, and quitting prints the time.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Frame;
import org.junit.jupiter.api.Test;

public class Sujet4Test {

    @Test
    public void lancerJeuOuvreLaFenetreAChaqueFois() {
        // Another title and a resizable window set beforehand show that each launch sets them
        // again.
        EcranGraphique.init(0, 0, 100, 100, 90, 90, "autre");
        EcranGraphique.setWindowResizable(true);
        String affiche = Essai.lancer("1\n1\n0\n", () -> Sujet4.main(null));
        Frame f = Essai.fenetre();
        assertEquals("Hangry Birds (c)", f.getTitle());
        assertEquals(600, f.getWidth());
        assertFalse(f.isResizable());
        assertEquals(3, Essai.compter(affiche, "1 - Lancer jeu\n0 - Quitter\nChoix : "));
    }

    @Test
    public void quitterAfficheLeTemps() {
        String affiche = Essai.lancer("0\n", () -> Sujet4.main(null));
        // The whole output is compared: one menu, then the time line and the farewell.
        assertEquals("1 - Lancer jeu\n0 - Quitter\nChoix : temps : 0\nA bientôt...\n", affiche);
    }
}
