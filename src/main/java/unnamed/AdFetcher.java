package unnamed;

/**
 * Asks the panel for ads every few seconds, for the life of the program.
 */
final class AdFetcher implements Runnable {
   private AdPanel panel;

   public AdFetcher(AdPanel panel) {
      this.panel = panel;
   }

   public final void run() {
      while (true) {
         this.panel.fetchAd();

         try {
            // Three seconds between fetches. An interrupt only ends the wait early; the loop never
            // ends.
            Thread.sleep(3000L);
         } catch (InterruptedException e) {
         }
      }
   }
}
