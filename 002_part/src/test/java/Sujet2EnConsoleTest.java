/*
 * Repeats the Sujet2 checks on Sujet2EnConsole, with the same game state, keys typed into the
 * graphics window and scripted menu input, expecting the same racket moves, win, loss and prompts.
 */
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

public class Sujet2EnConsoleTest {

    // une partie prête à jouer (initialiserJeu), la balle posée en (x, y) et allant vers dy
    static Sujet2EnConsole.CasseBriques partie(int x, int y, int dy) {
        Essai.fenetre();
        Sujet2EnConsole.CasseBriques briques = new Sujet2EnConsole.CasseBriques();
        Sujet2EnConsole.initialiserJeu(briques);
        briques.pos.x = x;
        briques.pos.y = y;
        briques.dir.dx = 2;
        briques.dir.dy = dy;
        return briques;
    }

    @Test
    public void jouerGagneEnCassantLaDerniereBrique() {
        Sujet2EnConsole.CasseBriques briques = partie(30, 211, -2);
        // Only the brick at row 5, column 0 is left, with the count at 1, so breaking it must
        // leave 0 and set enJeu to false.
        for (boolean[] ligne : briques.briques) java.util.Arrays.fill(ligne, false);
        briques.briques[5][0] = true;
        briques.briquesRestantes = 1;
        Essai.taper('p');
        Sujet2EnConsole.jouer(briques);
        // One 'p' moves the racket from 155 to 160.
        assertEquals(155 + 5, briques.posRaquette);
        assertFalse(briques.briques[5][0]);
        assertEquals(0, briques.briquesRestantes);
        assertTrue(Sujet2EnConsole.gagne(briques));
        assertFalse(briques.enJeu);
        // une nouvelle partie rallume toutes les briques
        Sujet2EnConsole.initialiserJeu(briques);
        assertEquals(48, briques.briquesRestantes);
        assertTrue(briques.briques[5][0] && briques.briques[0][0]);
    }

    @Test
    public void jouerPerdQuandLaBallePasseLaRaquette() {
        Sujet2EnConsole.CasseBriques briques = partie(30, 420, 2);
        // The racket at 300 is far from the ball at x 30, so the ball falls past it; one 'a'
        // brings the racket to 295, and all 48 bricks remain.
        briques.posRaquette = 300;
        Essai.taper('a');
        long debut = System.nanoTime();
        Sujet2EnConsole.jouer(briques);
        assertTrue(System.nanoTime() - debut >= 200000000L); // 11 images de 20 ms
        assertEquals(295, briques.posRaquette);
        assertTrue(Sujet2EnConsole.perdu(briques));
        assertFalse(Sujet2EnConsole.gagne(briques));
        assertEquals(48, briques.briquesRestantes);
    }

    @Test
    public void largeurRedemandeeHorsDe10a100ParPasDe10() {
        // The widths 15, 110 and 0 are refused, 100 is accepted, and 0 then quits.
        String affiche = Essai.lancer("2\n15\n110\n0\n100\n0\n", () -> Sujet2EnConsole.main(null));
        assertEquals(3, Essai.compter(affiche, "Erreur!, (10 a 100 par pas de 10)?"));
        assertEquals(2, Essai.compter(affiche, "Choix : "));
    }

    @Test
    public void modeDEmploiEtQuitter() {
        // Choice 3 prints the key help; quitting then prints no score line.
        String affiche = Essai.lancer("3\n0\n", () -> Sujet2EnConsole.main(null));
        assertTrue(affiche.contains("a ou 1 pour déplacer la raquette vers la gauche\np ou 2 pour déplacer la raquette vers la droite\n"));
        assertTrue(affiche.endsWith("Choix : A bientôt...\n"));
    }
}
