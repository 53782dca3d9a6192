/*
 * Drives Sujet2's brick game directly on a CasseBriques state built by initialiserJeu, with the
 * ball placed by hand. Before jouer, keys are typed into the graphics window so that the game loop
 * finds them queued. The remaining tests check the menu text through scripted input and the
 * collision functions on fixed positions.
 */
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

public class Sujet2Test {

    // une partie prête à jouer (initialiserJeu), la balle posée en (x, y) et allant vers dy
    static Sujet2.CasseBriques partie(int x, int y, int dy) {
        Essai.fenetre();
        Sujet2.CasseBriques briques = new Sujet2.CasseBriques();
        Sujet2.initialiserJeu(briques);
        briques.pos.x = x;
        briques.pos.y = y;
        briques.dir.dx = 2;
        briques.dir.dy = dy;
        return briques;
    }

    @Test
    public void jouerGagneEnCassantLaDerniereBrique() {
        Sujet2.CasseBriques briques = partie(30, 211, -2);
        // Only the brick at row 5, column 0 is left, and the count is set to match, so breaking it
        // must end play as a win.
        for (boolean[] ligne : briques.briques) java.util.Arrays.fill(ligne, false);
        briques.briques[5][0] = true;
        briques.briquesRestantes = 1;
        Essai.taper('p');
        Sujet2.jouer(briques);
        // One 'p' moves the racket 5 to the right, from its starting 155 to 160.
        assertEquals(155 + 5, briques.posRaquette);
        assertFalse(briques.briques[5][0]);
        assertEquals(0, briques.briquesRestantes);
        assertTrue(Sujet2.gagne(briques));
        assertFalse(briques.enJeu);
        // une nouvelle partie rallume toutes les briques
        Sujet2.initialiserJeu(briques);
        assertEquals(48, briques.briquesRestantes);
        assertTrue(briques.briques[5][0] && briques.briques[0][0]);
    }

    @Test
    public void jouerPerdQuandLaBallePasseLaRaquette() {
        Sujet2.CasseBriques briques = partie(30, 420, 2);
        // The racket at 300 is far from the ball at x 30, so the ball falling from y 420 passes
        // it; one 'a' moves the racket to 295.
        briques.posRaquette = 300;
        Essai.taper('a');
        long debut = System.nanoTime();
        Sujet2.jouer(briques);
        assertTrue(System.nanoTime() - debut >= 200000000L); // 11 images de 20 ms
        assertEquals(295, briques.posRaquette);
        assertTrue(Sujet2.perdu(briques));
        assertFalse(Sujet2.gagne(briques));
        assertEquals(48, briques.briquesRestantes);
    }

    @Test
    public void largeurRedemandeeHorsDe10a100ParPasDe10() {
        // After choice 2, the widths 15 (not a step of 10), 110 (too large) and 0 (too small) are
        // refused, 100 is accepted, and 0 quits: three errors, two prompts.
        String affiche = Essai.lancer("2\n15\n110\n0\n100\n0\n", () -> Sujet2.main(null));
        assertEquals(3, Essai.compter(affiche, "Erreur!, (10 a 100 par pas de 10)?"));
        assertEquals(2, Essai.compter(affiche, "Choix : "));
    }

    @Test
    public void modeDEmploiEtQuitter() {
        String affiche = Essai.lancer("3\n0\n", () -> Sujet2.main(null));
        assertTrue(affiche.contains("a ou 1 pour déplacer la raquette vers la gauche\np ou 2 pour déplacer la raquette vers la droite\n"));
        // Unlike Sujet1 and Sujet3, quitting here prints no score line.
        assertTrue(affiche.endsWith("Choix : A bientôt...\n"));
    }

    @Test
    public void toucheBriqueDonneLeCoteDansLOrdreHautBasGaucheDroite() {
        Sujet2.CasseBriques briques = partie(30, 60, 2); // brique (0, 0) : x 10..54, y 50..74
        assertEquals(Sujet2.HAUT, Sujet2.toucheBrique(briques, 0, 0)); // haut et bas touchés : haut
        // y 82 is below the brick's bottom edge at 74, so only the bottom side is hit.
        briques.pos.y = 82;
        assertEquals(Sujet2.BAS, Sujet2.toucheBrique(briques, 0, 0));
        // x 5 lies left of the edge at 10, and then x 60 lies right of the edge at 54, giving the
        // two side hits.
        briques.pos.x = 5;
        briques.pos.y = 60;
        assertEquals(Sujet2.GAUCHE, Sujet2.toucheBrique(briques, 0, 0));
        briques.pos.x = 60;
        assertEquals(Sujet2.DROITE, Sujet2.toucheBrique(briques, 0, 0));
        // A broken brick gives no hit even with the ball in the same place; the overload without
        // row and column returns a Brique holding code, row and column.
        briques.briques[0][0] = false;
        assertEquals(Sujet2.SANS_CHOC, Sujet2.toucheBrique(briques, 0, 0));
        briques.pos.x = 200;
        briques.pos.y = 300;
        assertEquals(Sujet2.SANS_CHOC, Sujet2.toucheBrique(briques).code);
        // deux briques touchées : la dernière trouvée l'emporte
        briques.briques[0][0] = true;
        // At x 54 the ball is on brick (0, 0)'s right edge and also reaches brick (0, 1), which is
        // reported hit on its left.
        briques.pos.x = 54;
        briques.pos.y = 60;
        Sujet2.Brique b = Sujet2.toucheBrique(briques);
        assertArrayEquals(new int[] {Sujet2.GAUCHE, 0, 1}, new int[] {b.code, b.l, b.c});
    }

    @Test
    public void raquetteEtPerteA440() {
        Sujet2.CasseBriques briques = partie(155, 440, 2); // raquette de 155 à 225
        assertTrue(Sujet2.toucheRaquette(briques));
        assertFalse(Sujet2.perdu(briques));
        // Both ends of the racket, 155 and 225, count as hits; 226 misses.
        briques.pos.x = 225;
        assertTrue(Sujet2.toucheRaquette(briques));
        briques.pos.x = 226;
        assertFalse(Sujet2.toucheRaquette(briques));
        briques.pos.x = 190;
        briques.pos.y = 438;
        assertFalse(Sujet2.toucheRaquette(briques));
        briques.pos.y = 442;
        assertTrue(Sujet2.perdu(briques));
    }
}
