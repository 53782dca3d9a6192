/*
 * Runs the ImageEcranGraphique program twice, each in its own JVM, with the Java HTTP proxy
 * settings pointing at a local port. The first run finds nothing listening there and must print
 * the unreadable-image message. The second is answered by a local HttpServer that returns a green
 * PNG for any request, while a Robot polls the screen until the green shows.
 */
import static org.junit.jupiter.api.Assertions.*;

import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Robot;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.concurrent.TimeUnit;
import javax.imageio.ImageIO;
import org.junit.jupiter.api.Test;

public class ImageEcranGraphiqueTest {

    // lance ImageEcranGraphique comme un utilisateur, l'adresse du cours passant par le mandataire HTTP local de ce port
    static Process lancer(int port) throws Exception {
        // The child uses this JVM's own java binary and the compiled classes; its standard error
        // is discarded, so only its standard output is read back.
        return new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Dhttp.proxyHost=localhost",
                "-Dhttp.proxyPort=" + port, "-cp", "target/classes", "ImageEcranGraphique")
                .redirectError(ProcessBuilder.Redirect.DISCARD).start();
    }

    @Test
    public void afficheLImageTelechargeeOuDitQuElleEstIllisible() throws Exception {
        // sans serveur : le message, puis la fenêtre vide
        int portFerme;
        // Port 0 lets the system pick a free port; closing the socket at once leaves that port
        // with no listener, so the proxy connection fails.
        try (ServerSocket s = new ServerSocket(0)) {
            portFerme = s.getLocalPort();
        }
        Process sansImage = lancer(portFerme);
        assertEquals("Impossible de lire cette image", new BufferedReader(new InputStreamReader(sansImage.getInputStream())).readLine());

        // l'image servie sur cette machine
        Color vert = new Color(0x20, 0xA0, 0x60);
        BufferedImage image = new BufferedImage(450, 450, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        g.setColor(vert);
        g.fillRect(0, 0, 450, 450);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        StringBuilder demandes = new StringBuilder();
        HttpServer serveur = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        serveur.createContext("/", echange -> {
            // Requests reach this server as a proxy, so each recorded request URI is the full
            // address asked for, not just a path.
            demandes.append(echange.getRequestURI());
            echange.sendResponseHeaders(200, png.size());
            echange.getResponseBody().write(png.toByteArray());
            echange.close();
        });
        serveur.start();
        Process avecImage = lancer(serveur.getAddress().getPort());
        // la fenêtre en (50, 50) montre l'image en (10, 10)
        Robot robot = new Robot();
        boolean vue = false;
        while (avecImage.isAlive() && !vue) {
            // With the window at 50 and the image 10 inside it, screen point 160 is 100 pixels
            // into the image; polling stops once it is green or the program ends.
            vue = vert.equals(robot.getPixelColor(160, 160));
            Thread.sleep(100);
        }
        assertTrue(avecImage.waitFor(20, TimeUnit.SECONDS) && sansImage.waitFor(5, TimeUnit.SECONDS));
        serveur.stop(0);
        assertTrue(vue);
        assertEquals("http://cours.example/Algo-s2/15-16-Projets/Fleur450x450.png", demandes.toString());
        // The successful run must print nothing at all.
        assertEquals(0, avecImage.getInputStream().readAllBytes().length);
        assertEquals(0, avecImage.exitValue());
    }
}
