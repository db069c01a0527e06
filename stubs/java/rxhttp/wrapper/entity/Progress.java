// Stand-in for RxHttp's rxhttp.wrapper.entity.Progress: RxHttp is not served by Maven Central.
// One download progress report.
package rxhttp.wrapper.entity;

public class Progress {
    private final long currentSize;
    private final long totalSize;

    public Progress(long currentSize, long totalSize) {
        this.currentSize = currentSize;
        this.totalSize = totalSize;
    }

    /**
     * Percent done, 0-100; 0 while the total size is unknown.
     */
    public int getProgress() {
        return totalSize > 0 ? (int) (currentSize * 100 / totalSize) : 0;
    }
}
