package app.player;

/**
 * Where a player reads its sound from: the local file path given by the play request.
 */
public final class MediaSource {
    private String url;

    public String getUrl() {
        return url;
    }

    /**
     * url stays null until setPath is called.
     */
    public void setPath(String path) {
        this.url = path;
    }
}
