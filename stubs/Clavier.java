// Stand-in for the course library (not in this repository): Clavier, the keyboard input,
// passed on to Console.
public class Clavier {
    public static int saisirInt() {
        return Console.saisirInt();
    }
}
