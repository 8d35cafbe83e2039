/*
 * Cancels the single toast that ToastUtil shares, whenever its handler runs this.
 */
package unnamed;

final class ToastCanceller implements Runnable {
    @Override
    public void run() {
        ToastUtil.toast.cancel();
    }
}
