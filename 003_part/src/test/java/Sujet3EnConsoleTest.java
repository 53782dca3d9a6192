/*
 * Repeats the Sujet3 checks on Sujet3EnConsole, reusing Sujet3Test's poser and missile helpers, so
 * this game works on the same Asteroid and Missile types as Sujet3. Keys are typed into the
 * graphics window before jouer, and the menu is fed by scripted input. The missile test covers
 * leaving by each of the four edges.
 */
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

public class Sujet3EnConsoleTest {

    // une partie prête à jouer (initialiserJeu) avec ce nombre d'asteroids
    static Sujet3EnConsole.JeuAsteroids partie(int nombre) {
        Essai.fenetre();
        Sujet3EnConsole.JeuAsteroids jeu = new Sujet3EnConsole.JeuAsteroids();
        jeu.nombreAsteroids = nombre;
        Sujet3EnConsole.initialiserJeu(jeu);
        return jeu;
    }

    @Test
    public void jouerGagneEnTirantSurLeDernierAsteroid() {
        Sujet3EnConsole.JeuAsteroids jeu = partie(1);
        // The asteroid at x 60 stays still; 'a' turns the ship to -2, and the shot destroys the
        // asteroid for a score of 1.
        Sujet3Test.poser(jeu.asteroids[0], 60, 0, 0);
        Essai.taper('a');
        Essai.taper(' ');
        Sujet3EnConsole.jouer(jeu);
        assertEquals(-2, jeu.vaisseau.angle);
        assertTrue(jeu.asteroids[0].detruit);
        assertEquals(0, jeu.nombreMissiles);
        assertEquals(1, jeu.score);
        assertTrue(Sujet3EnConsole.gagne(jeu));
        Sujet3EnConsole.initialiserJeu(jeu);
        assertEquals(0, jeu.score);
    }

    @Test
    public void jouerPerdQuandUnAsteroidArriveA40DuCentre() {
        Sujet3EnConsole.JeuAsteroids jeu = partie(2);
        // Asteroid 0 goes from 50 to 39 in eleven steps of 1; the ship faces 180, so the shot
        // flies away from it.
        Sujet3Test.poser(jeu.asteroids[0], 50, 0, -1);
        Sujet3Test.poser(jeu.asteroids[1], 0, 200, 0);
        jeu.vaisseau.angle = 180;
        Essai.taper(' '); // un missile encore en vol à la fin
        long debut = System.nanoTime();
        Sujet3EnConsole.jouer(jeu);
        assertTrue(System.nanoTime() - debut >= 200000000L); // 11 images de 20 ms
        assertEquals(39, jeu.asteroids[0].pos.x);
        assertTrue(Sujet3EnConsole.perdu(jeu));
        assertFalse(Sujet3EnConsole.gagne(jeu));
        assertEquals(0, jeu.score);
        // une nouvelle partie repart sans missile, vaisseau selon l'axe OX
        Sujet3EnConsole.initialiserJeu(jeu);
        assertEquals(0, jeu.nombreMissiles);
        assertEquals(0, jeu.vaisseau.angle);
    }

    @Test
    public void difficulteRedemandeeHorsDe5a50() {
        // 4 and 51 are refused and 5 is accepted, giving two errors.
        String affiche = Essai.lancer("2\n4\n51\n5\n0\n", () -> Sujet3EnConsole.main(null));
        assertEquals(2, Essai.compter(affiche, "Erreur!, (5 a 50)?\n"));
        assertEquals(2, Essai.compter(affiche, "Choix : "));
    }

    @Test
    public void modeDEmploiEtQuitterAvecLeScore() {
        String affiche = Essai.lancer("3\n0\n", () -> Sujet3EnConsole.main(null));
        assertTrue(affiche.contains("a ou 1 pour tourner le vaisseau vers la gauche\np ou 2 pour tourner le vaisseau vers la droite\nEspace pour tirer\n"));
        assertTrue(affiche.endsWith("Choix : Score : 0\nA bientôt...\n"));
    }

    @Test
    public void missilesSortisParChaqueBordSupprimes() {
        // Four missiles at 246 from the centre move outward by 3 through the four edges and are
        // dropped; only the centre one, now at y 3, remains, in slot 0.
        Sujet3.Missile[] missiles = {Sujet3Test.missile(-246, 0, -3, 0), Sujet3Test.missile(246, 0, 3, 0),
                Sujet3Test.missile(0, 0, 0, 3), Sujet3Test.missile(0, -246, 0, -3), Sujet3Test.missile(0, 246, 0, 3)};
        assertEquals(1, Sujet3EnConsole.deplacerMissiles(5, missiles));
        assertEquals(3, missiles[0].pos.y);
    }
}
