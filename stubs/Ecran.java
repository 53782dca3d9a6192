// Stand-in for the course library (not in this repository): Ecran, the text output, passed on
// to Console.
public class Ecran {
    public static void afficher(String texte) {
        Console.afficher(texte);
    }

    public static void afficherln(String texte) {
        Console.afficherln(texte);
    }

    public static void afficherln(String texte, int nombre) {
        Console.afficherln(texte, nombre);
    }
}
