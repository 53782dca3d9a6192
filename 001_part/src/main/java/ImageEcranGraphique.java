public class ImageEcranGraphique {
    public static void main(String[] args) {
        // créer fenêtre graphique
        EcranGraphique.init(50, 50, 500, 420, 480, 360, "Test affichage graphique");

        // effacer la fenêtre en blanc
        EcranGraphique.setClearColor(255, 255, 255);
        EcranGraphique.clear ();

        // téléchargement d'une image PNG
        String fileURL = "http://cours.example/Algo-s2/15-16-Projets/Fleur450x450.png";
        // A null result is treated as an unreadable image, so drawImage is only reached with a
        // non-null pixel array. The image's top-left corner goes at (10, 10).
        int[][] image = EcranGraphique.downloadPNGFile(fileURL);
        if(image != null) {
            // afficher image
            EcranGraphique.drawImage(10, 10, image);
        } else {
            Ecran.afficherln("Impossible de lire cette image");
        }

        // actualiser fenêtre
        EcranGraphique.flush ();
        // attendre 10 secondes
        EcranGraphique.wait(10000);
        // fermer la fenêtre graphique
        EcranGraphique.exit();
    }
}
