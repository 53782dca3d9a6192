import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

// Outils des tests : lancer un programme avec une saisie donnée, taper dans la fenêtre graphique
public class Essai {

    // lance le programme avec cette saisie au clavier et renvoie ce qu'il a affiché
    public static String lancer(String saisie, Runnable programme) {
        InputStream entree = System.in;
        PrintStream sortie = System.out;
        ByteArrayOutputStream affiche = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(saisie.getBytes(StandardCharsets.UTF_8)));
        System.setOut(new PrintStream(affiche, true, StandardCharsets.UTF_8));
        try {
            programme.run();
        } finally {
            System.setIn(entree);
            System.setOut(sortie);
        }
        return affiche.toString(StandardCharsets.UTF_8);
    }

    // la fenêtre graphique visible, ouverte comme le fait Sujet3 si aucune ne l'est
    public static Frame fenetre() {
        for (Frame f : Frame.getFrames())
            if (f.isVisible()) return f;
        EcranGraphique.setClearColor(255, 255, 255);
        EcranGraphique.init(10, 10, 540, 615, 510, 545, "Asteroïds");
        return fenetre();
    }

    // une touche tapée dans la fenêtre graphique
    public static void taper(char touche) {
        Frame f = fenetre();
        f.dispatchEvent(new KeyEvent(f, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0, KeyEvent.VK_UNDEFINED, touche));
    }

    public static int compter(String texte, String ligne) {
        return texte.split(java.util.regex.Pattern.quote(ligne), -1).length - 1;
    }
}
