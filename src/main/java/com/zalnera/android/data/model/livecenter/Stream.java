package com.zalnera.android.data.model.livecenter;

import java.io.Serializable;

public class Stream implements Serializable, Comparable {

    private static final long serialVersionUID = 941398023501301718L;
    public String id;
    public int position;
    public String title;
    public String channelId;

    /**
     * Compare the value of field "position", use value of this
     * object minus other object to get the return value
     *
     * @param other The other stream instance in the compare
     * @return return the result of the value of "this" object
     * minus other object on the field "position"
     */
    public int comparePosition(Stream other) {
        // A lower position sorts first, for example 2 - 5 = -3. Values far apart, such as
        // Integer.MAX_VALUE and -1, overflow and flip the sign.
        return this.position - other.position;
    }

    /**
     * Any object that is not a Stream throws ClassCastException.
     */
    @Override
    public int compareTo(Object o) {
        return comparePosition((Stream) o);
    }

    @Override public String toString() {
        return "(id: " + id + ", title: " + title + ", channelID: " + channelId + ", position: " + position + ")";
    }
}
