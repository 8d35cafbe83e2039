/*
 * Runnable that, when run, calls host.update with host.player.getCurrent(), null, and the start
 * and end indexes fixed at construction.
 */
package unnamed;

class PlayerRunnable implements Runnable {

  final PlayerHost host;
  final int startIndex;
  final int endIndex;

  PlayerRunnable(PlayerHost host, int startIndex, int endIndex) {
    super();
    this.host = host;
    this.startIndex = startIndex;
    this.endIndex = endIndex;
  }

  @Override
  public void run() {
    host.update(host.player.getCurrent(), null, startIndex, endIndex);
  }
}
