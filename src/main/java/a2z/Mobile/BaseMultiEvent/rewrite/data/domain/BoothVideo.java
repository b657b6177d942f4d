/*
 * Wraps a non-null Booth together with a long video value as an immutable value, exposing the
 * booth through getItem and the video value through getId.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

final class BoothVideo extends Booth.BoothBuilder {

    private final Booth booth;
    private final long video;

    BoothVideo(Booth booth, long video) {
        if (booth == null) {
            throw new NullPointerException("Null Booth");
        }
        this.booth = booth;
        this.video = video;
    }
    @Override
    public Booth getItem() {
        return getBooth();
    }

    public  Booth getBooth() {
        return booth;
    }

    @Override
    public long getId() {
        return video;
    }

    @Override
    public String toString() {
        return "BoothVideo{"
                + "Booth=" + booth + ", "
                + "Video=" + video
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Equal to any Booth.BoothBuilder whose getItem equals this booth and whose getId equals
        // video.
        if (o instanceof Booth.BoothBuilder) {
            Booth.BoothBuilder that = (Booth.BoothBuilder) o;
            return (this.booth.equals(that.getItem()))
                    && (this.video == that.getId());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= this.booth.hashCode();
        h *= 1000003;
        // Folds the 64-bit value into an int by XORing its high and low halves; for example,
        // 0x100000002 gives 1 ^ 2 = 3.
        h ^= (int) ((video >>> 32) ^ video);
        return h;
    }

}
