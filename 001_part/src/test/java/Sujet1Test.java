/*
 * Checks the Sujet1 text menu through scripted input: the window it opens when playing, and the
 * score line printed on quitting.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Frame;
import org.junit.jupiter.api.Test;

public class Sujet1Test {

    @Test
    public void jouerOuvreLaFenetreEtNeLaisseQueQuitter() {
        // The window is first given another title and made resizable, so the checks below show
        // that playing sets both again.
        EcranGraphique.init(0, 0, 100, 100, 90, 90, "autre");
        EcranGraphique.setWindowResizable(true);
        String affiche = Essai.lancer("1\n2\n0\n", () -> Sujet1.main(null));
        Frame f = Essai.fenetre();
        assertEquals("Tétris", f.getTitle());
        assertFalse(f.isResizable());
        assertEquals(1, Essai.compter(affiche, "1 - Jouer\n2 - Afficher mode d'emploi\n"));
        // Three input lines give three quit prompts, but the two other entries appear together
        // only once.
        assertEquals(3, Essai.compter(affiche, "0 - Quitter\nChoix : "));
    }

    @Test
    public void quitterAfficheLeScore() {
        String affiche = Essai.lancer("7\n0\n", () -> Sujet1.main(null));
        assertEquals(2, Essai.compter(affiche, "1 - Jouer\n"));
        assertTrue(affiche.endsWith("Choix : Score : 0\nA bientôt...\n"));
    }
}
