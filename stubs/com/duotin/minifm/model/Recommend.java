// Stand-in for the radio SDK's recommendation model (com.duotin.minifm, outside code that can't be had):
// a plain holder of the fields the app's RemoteFolderHandler fills from the server's list.
package com.duotin.minifm.model;

public class Recommend {
    private int albumId;
    private String imageUrl;
    private String name;
    private int trackId;
    private String type;
    private int dataOrder;

    public int getAlbumId() { return albumId; }
    public void setAlbumId(int albumId) { this.albumId = albumId; }
    public String getImageUrl() { return imageUrl; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getTrackId() { return trackId; }
    public void setTrackId(int trackId) { this.trackId = trackId; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public int getDataOrder() { return dataOrder; }
    public void setDataOrder(int dataOrder) { this.dataOrder = dataOrder; }
}
