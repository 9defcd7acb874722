// Stand-in for Play services' app set ID parcel: the ID and scope the service sends back.
package appsetid;

import android.os.Parcel;
import android.os.Parcelable;

public final class AppSetIdParcel implements Parcelable {
    public static final Parcelable.Creator<AppSetIdParcel> CREATOR = new Parcelable.Creator<AppSetIdParcel>() {
        @Override
        public AppSetIdParcel createFromParcel(Parcel in) {
            return new AppSetIdParcel(in.readString(), in.readInt());
        }

        @Override
        public AppSetIdParcel[] newArray(int size) {
            return new AppSetIdParcel[size];
        }
    };

    public final String id;
    public final int scope;

    public AppSetIdParcel(String id, int scope) {
        this.id = id;
        this.scope = scope;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the bare ID and then the scope, without the field headers of Play services' safe
     * parcels; the creator reads them in that order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeInt(this.scope);
    }
}
