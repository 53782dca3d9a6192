/*
 * Drives Sujet3's asteroid game directly on a JeuAsteroids state built by initialiserJeu, with
 * asteroids and missiles placed through the helpers below. Keys are typed into the graphics window
 * before jouer, so the loop reads them. Other tests call the moving, destruction, win and loss
 * functions on chosen positions, and check the menu through scripted input.
 */
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

public class Sujet3Test {

    // une partie prête à jouer (initialiserJeu) avec ce nombre d'asteroids
    static Sujet3.JeuAsteroids partie(int nombre) {
        Essai.fenetre();
        Sujet3.JeuAsteroids jeu = new Sujet3.JeuAsteroids();
        jeu.nombreAsteroids = nombre;
        Sujet3.initialiserJeu(jeu);
        return jeu;
    }

    /**
     * Places an asteroid at (x, y) moving only along x, at speed dx.
     */
    static void poser(Sujet3.Asteroid asteroid, double x, double y, double dx) {
        asteroid.pos.x = x;
        asteroid.pos.y = y;
        asteroid.dir.dx = dx;
        asteroid.dir.dy = 0;
    }

    static Sujet3.Missile missile(double x, double y, double dx, double dy) {
        Sujet3.Missile m = new Sujet3.Missile();
        m.pos.x = x;
        m.pos.y = y;
        m.dir.dx = dx;
        m.dir.dy = dy;
        return m;
    }

    @Test
    public void jouerGagneEnTirantSurLeDernierAsteroid() {
        Sujet3.JeuAsteroids jeu = partie(1);
        // The lone asteroid sits still at x 60 on the axis, near where the ship aims, so a shot
        // fired at once can reach it.
        poser(jeu.asteroids[0], 60, 0, 0);
        Essai.taper('a');
        Essai.taper(' ');
        Sujet3.jouer(jeu);
        // One 'a' turns the ship by -2 from its starting 0.
        assertEquals(-2, jeu.vaisseau.angle);
        assertTrue(jeu.asteroids[0].detruit);
        assertEquals(0, jeu.nombreMissiles);
        assertEquals(1, jeu.score);
        assertTrue(Sujet3.gagne(jeu));
        Sujet3.initialiserJeu(jeu);
        assertEquals(0, jeu.score);
    }

    @Test
    public void jouerPerdQuandUnAsteroidArriveA40DuCentre() {
        Sujet3.JeuAsteroids jeu = partie(2);
        // Asteroid 0 closes in from x 50 at 1 per step while asteroid 1 stays still at distance
        // 200; the ship faces 180, away from asteroid 0, so the missile cannot stop it.
        poser(jeu.asteroids[0], 50, 0, -1);
        poser(jeu.asteroids[1], 0, 200, 0);
        jeu.vaisseau.angle = 180;
        Essai.taper(' '); // un missile encore en vol à la fin
        long debut = System.nanoTime();
        Sujet3.jouer(jeu);
        assertTrue(System.nanoTime() - debut >= 200000000L); // 11 images de 20 ms
        // Eleven steps of 1 take it from 50 to 39, the first position under 40.
        assertEquals(39, jeu.asteroids[0].pos.x);
        assertTrue(Sujet3.perdu(jeu));
        assertFalse(Sujet3.gagne(jeu));
        assertEquals(0, jeu.score);
        // une nouvelle partie repart sans missile, vaisseau selon l'axe OX
        Sujet3.initialiserJeu(jeu);
        assertEquals(0, jeu.nombreMissiles);
        assertEquals(0, jeu.vaisseau.angle);
    }

    @Test
    public void difficulteRedemandeeHorsDe5a50() {
        String affiche = Essai.lancer("2\n4\n51\n5\n0\n", () -> Sujet3.main(null));
        assertEquals(2, Essai.compter(affiche, "Erreur!, (5 a 50)?\n"));
        assertEquals(2, Essai.compter(affiche, "Choix : "));
    }

    @Test
    public void modeDEmploiEtQuitterAvecLeScore() {
        String affiche = Essai.lancer("3\n0\n", () -> Sujet3.main(null));
        assertTrue(affiche.contains("a ou 1 pour tourner le vaisseau vers la gauche\np ou 2 pour tourner le vaisseau vers la droite\nEspace pour tirer\n"));
        assertTrue(affiche.endsWith("Choix : Score : 0\nA bientôt...\n"));
    }

    @Test
    public void perduEtGagne() {
        Sujet3.JeuAsteroids jeu = partie(2);
        // x 40 is not yet a loss but 39.9 is; once destroyed, that asteroid no longer counts, and
        // gagne holds only when both are destroyed.
        poser(jeu.asteroids[0], 40, 0, 0);
        poser(jeu.asteroids[1], 0, 100, 0);
        assertFalse(Sujet3.perdu(jeu));
        jeu.asteroids[0].pos.x = 39.9;
        assertTrue(Sujet3.perdu(jeu));
        jeu.asteroids[0].detruit = true;
        assertFalse(Sujet3.perdu(jeu));
        assertFalse(Sujet3.gagne(jeu));
        jeu.asteroids[1].detruit = true;
        assertTrue(Sujet3.gagne(jeu));
    }

    @Test
    public void asteroidsRebondissentA240() {
        Sujet3.JeuAsteroids jeu = partie(3);
        // From 239.5, a step of 1 would reach 240.5, so the asteroid is held at 240 and dx becomes
        // -1. Likewise, y is held at -240 and dy becomes 1, while the destroyed asteroid stays at
        // x 10.
        poser(jeu.asteroids[0], 239.5, 0, 1);
        poser(jeu.asteroids[1], 0, -239.5, 0);
        jeu.asteroids[1].dir.dy = -1;
        poser(jeu.asteroids[2], 10, 10, 1);
        jeu.asteroids[2].detruit = true;
        Sujet3.deplacerAsteroids(jeu.asteroids);
        assertArrayEquals(new double[] {240, -1, -240, 1, 10}, new double[] {jeu.asteroids[0].pos.x,
                jeu.asteroids[0].dir.dx, jeu.asteroids[1].pos.y, jeu.asteroids[1].dir.dy, jeu.asteroids[2].pos.x});
    }

    @Test
    public void missilesSortisRemplacesParLeDernier() {
        // The first and third missiles move past 246 and are dropped; the count returned is 1, and
        // the middle one, now at y 3, ends in slot 0.
        Sujet3.Missile[] missiles = {missile(246, 0, 3, 0), missile(0, 0, 0, 3), missile(0, -246, 0, -3)};
        assertEquals(1, Sujet3.deplacerMissiles(3, missiles));
        assertEquals(3, missiles[0].pos.y);
    }

    @Test
    public void unMissileDetruitPlusieursAsteroids() {
        Sujet3.JeuAsteroids jeu = partie(3);
        poser(jeu.asteroids[0], 50, 0, 0);
        poser(jeu.asteroids[1], 55, 0, 0);
        poser(jeu.asteroids[2], 100, 100, 0);
        // The missile at x 52 lies between the asteroids at 50 and 55 and destroys both; the
        // missile at x -100 then takes slot 0, leaving 1 missile.
        Sujet3.Missile[] missiles = {missile(52, 0, 0, 0), missile(-100, 0, 0, 0)};
        assertEquals(1, Sujet3.gererDestructionAsteroids(jeu.asteroids, 2, missiles));
        assertTrue(jeu.asteroids[0].detruit && jeu.asteroids[1].detruit);
        assertFalse(jeu.asteroids[2].detruit);
        assertEquals(-100, missiles[0].pos.x);
    }
}
