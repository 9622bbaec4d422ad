/*
 * Rebuilds TileOverlayOptions from a parcel. parseFromParcel reads each field in a fixed order,
 * builds the object through its four-argument constructor and applies the rest through setters.
 * createFromParcel and newArray only delegate to the public helpers below.
 */
package app.map.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps2d.model.TileProvider;

class TileOverlayOptionsCreator implements Parcelable.Creator<TileOverlayOptions>
{

    @Override
    public TileOverlayOptions createFromParcel( Parcel source )
    {
        return parseFromParcel( source );
    }

    public TileOverlayOptions parseFromParcel( Parcel source )
    {
        int zIndex = source.readInt();
        TileProvider tileProvider = (TileProvider) source.readValue( TileProvider.class.getClassLoader() );
        boolean visible = source.readByte() != 0;
        // These are declared here but read after the cache sizes and directory. The read order on
        // the stream, not the declaration order, is what must match the writer.
        boolean diskCacheEnabled;
        boolean memoryCacheEnabled;
        float transparency = source.readFloat();
        int memCacheSize = source.readInt();
        int diskCacheSize = source.readInt();
        String diskCacheDir = source.readString();
        diskCacheEnabled = source.readByte() != 0;
        memoryCacheEnabled = source.readByte() != 0;

        // The provider is passed as null and set afterwards only when one was read, so a null
        // provider never reaches setTileProvider.
        TileOverlayOptions result = new TileOverlayOptions( zIndex, null, visible, transparency );

        if ( tileProvider != null )
        {
            result.setTileProvider( tileProvider );
        }
        result.setMemCacheSize( memCacheSize );
        result.setDiskCacheSize( diskCacheSize );
        result.setDiskCacheDir( diskCacheDir );
        result.setDiskCacheEnabled( diskCacheEnabled );
        result.setMemoryCacheEnabled( memoryCacheEnabled );

        return result;
    }

    @Override
    public TileOverlayOptions[] newArray( int size )
    {
        return newTileOverlayOptionsArray( size );
    }

    public TileOverlayOptions[] newTileOverlayOptionsArray( int size )
    {
        return new TileOverlayOptions[ size ];
    }

}
