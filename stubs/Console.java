// Stand-in for the course library (not in this repository): Console, the text console on
// standard output and input.
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.util.NoSuchElementException;

public class Console {
    private static InputStream source;  // l'entrée lue par lecteur
    private static BufferedReader lecteur;

    public static void afficher(String texte) {
        System.out.print(texte);
        System.out.flush();
    }

    public static void afficherln(String texte) {
        System.out.println(texte);
    }

    // le texte puis le nombre, par exemple "Score : 3"
    public static void afficherln(String texte, int nombre) {
        System.out.println(texte + nombre);
    }

    // lit un entier tapé sur une ligne; redemande tant que la ligne n'en est pas un
    public static int saisirInt() {
        // un nouveau lecteur si l'entrée standard a été remplacée
        if (source != System.in) {
            source = System.in;
            lecteur = new BufferedReader(new InputStreamReader(source));
        }
        while (true) {
            String ligne;
            try {
                ligne = lecteur.readLine();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            if (ligne == null) throw new NoSuchElementException("Fin de la saisie");
            try {
                return Integer.parseInt(ligne.trim());
            } catch (NumberFormatException e) {
                afficher("Entier attendu : ");
            }
        }
    }

    // nomme la console : dans un terminal, son titre
    public static void setTitle(String titre) {
        if (System.console() != null) afficher("\033]0;" + titre + "\007");
    }
}
