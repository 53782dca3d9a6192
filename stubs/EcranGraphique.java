// Stand-in for the course library (not in this repository): EcranGraphique, one graphics
// window on Swing/AWT. The drawing is made off-screen and shown by flush.
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.concurrent.ConcurrentLinkedQueue;
import javax.imageio.ImageIO;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class EcranGraphique {
    private static JFrame fenetre;
    private static BufferedImage dessin;    // l'image où l'on dessine
    private static BufferedImage affichee;  // l'image que montre la fenêtre
    private static Graphics2D g;
    private static Color couleurFond = Color.WHITE;
    private static Color couleur = Color.BLACK;
    private static final ConcurrentLinkedQueue<Character> touches = new ConcurrentLinkedQueue<>();

    public static void init(int x, int y, int largeur, int hauteur, int largeurZone, int hauteurZone, String titre) {
        synchronized (EcranGraphique.class) {
            dessin = new BufferedImage(largeurZone, hauteurZone, BufferedImage.TYPE_INT_RGB);
            affichee = new BufferedImage(largeurZone, hauteurZone, BufferedImage.TYPE_INT_RGB);
            g = dessin.createGraphics();
            g.setColor(couleur);
            clear();
            affichee.setData(dessin.getRaster());
        }
        surEdt(() -> {
            // une seule fenêtre : un nouvel appel la remet en place
            if (fenetre == null) {
                fenetre = new JFrame();
                fenetre.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
                fenetre.add(new JPanel() {
                    protected void paintComponent(Graphics gz) {
                        super.paintComponent(gz);
                        synchronized (EcranGraphique.class) {
                            gz.drawImage(affichee, 0, 0, null);
                        }
                    }
                });
                fenetre.addKeyListener(new KeyAdapter() {
                    public void keyTyped(KeyEvent e) {
                        touches.add(e.getKeyChar());
                    }
                });
            }
            fenetre.setTitle(titre);
            fenetre.setBounds(x, y, largeur, hauteur);
            fenetre.setVisible(true);
            fenetre.repaint();
        });
    }

    public static void setWindowResizable(boolean redimensionnable) {
        surEdt(() -> fenetre.setResizable(redimensionnable));
    }

    public static void setClearColor(int r, int v, int b) {
        couleurFond = new Color(r, v, b);
    }

    public static void clear() {
        g.setColor(couleurFond);
        g.fillRect(0, 0, dessin.getWidth(), dessin.getHeight());
        g.setColor(couleur);
    }

    public static void setColor(int r, int v, int b) {
        couleur = new Color(r, v, b);
        g.setColor(couleur);
    }

    public static void drawRect(int x, int y, int largeur, int hauteur) {
        g.drawRect(x, y, largeur, hauteur);
    }

    public static void fillRect(int x, int y, int largeur, int hauteur) {
        g.fillRect(x, y, largeur, hauteur);
    }

    // cercle de centre (x, y) et de rayon r
    public static void drawCircle(int x, int y, int r) {
        g.drawOval(x - r, y - r, 2 * r, 2 * r);
    }

    public static void fillCircle(int x, int y, int r) {
        g.fillOval(x - r, y - r, 2 * r, 2 * r);
    }

    public static void drawLine(int x1, int y1, int x2, int y2) {
        g.drawLine(x1, y1, x2, y2);
    }

    // (x, y) est le début de la ligne de base du texte; la taille choisit la police
    public static void drawText(int x, int y, int taille, String texte) {
        g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 6 * taille));
        g.drawString(texte, x, y);
    }

    // pixels[ligne][colonne] en 0xRRGGBB, coin haut gauche en (x, y)
    public static void drawImage(int x, int y, int[][] pixels) {
        BufferedImage image = new BufferedImage(pixels[0].length, pixels.length, BufferedImage.TYPE_INT_RGB);
        for (int l = 0; l < pixels.length; l++)
            image.setRGB(0, l, pixels[l].length, 1, pixels[l], 0, pixels[l].length);
        g.drawImage(image, x, y, null);
    }

    // montre ce qui a été dessiné
    public static void flush() {
        synchronized (EcranGraphique.class) {
            affichee.setData(dessin.getRaster());
        }
        fenetre.repaint();
    }

    // le prochain caractère tapé dans la fenêtre, ou 0 s'il n'y en a pas
    public static char getKey() {
        Character touche = touches.poll();
        return touche == null ? '\0' : touche;
    }

    public static void wait(int ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public static void exit() {
        System.exit(0);
    }

    // les pixels de l'image PNG à cette adresse, ou null si elle ne peut être lue
    public static int[][] downloadPNGFile(String url) {
        try {
            BufferedImage image = ImageIO.read(new URL(url));
            if (image == null) return null;
            int[][] pixels = new int[image.getHeight()][image.getWidth()];
            for (int l = 0; l < pixels.length; l++)
                image.getRGB(0, l, pixels[l].length, 1, pixels[l], 0, pixels[l].length);
            return pixels;
        } catch (IOException e) {
            return null;
        }
    }

    private static void surEdt(Runnable action) {
        try {
            SwingUtilities.invokeAndWait(action);
        } catch (InterruptedException | InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }
}
