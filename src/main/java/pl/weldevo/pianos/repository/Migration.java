/*
 * Upgrades the Realm schema one version at a time. Each block handles one old version and raises
 * oldVersion, so a version-0 database runs every block in order. It adds the CloudSongData class,
 * then fields on UserData and UserSongData whose names must match the Java fields of those
 * classes.
 */
package pl.weldevo.pianos.repository;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmSchema;

/**
 * Creating database migration
 *
 */
public class Migration implements RealmMigration {

    /**
     * Schema class names must equal the simple names of the model classes.
     */
    public static final String CLOUD_SONG_DATA_CLASS = "CloudSongData";
    public static final String USER_SONG_DATA_CLASS = "UserSongData";
    public static final String USER_DATA_CLASS = "UserData";

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        RealmSchema schema = realm.getSchema();
        // UserData and UserSongData must already be in the schema here, since the code calls get
        // on them and adds fields.
        if (oldVersion == 0) {
            schema.create(CLOUD_SONG_DATA_CLASS)
                    .addField(MidiSongData.ID, int.class, FieldAttribute.PRIMARY_KEY)
                    .addField("userName", String.class)
                    .addField("title", String.class)
                    .addField("midiNotes", String.class)
                    .addField("lengthSeconds", int.class)
                    .addField("isLiked", boolean.class)
                    .addField("isAdded", boolean.class)
                    .addField("likesCount", int.class)
                    .addField("deleted", boolean.class);
            schema.get(USER_DATA_CLASS)
                    .addField("isAddSongDialogShowed", boolean.class);
            schema.get(USER_SONG_DATA_CLASS)
                    .addField("isShared", boolean.class);
            oldVersion++;
        }
        // Reached directly from version 1, or after the block above has raised a version-0
        // database to 1.
        if (oldVersion == 1) {
            schema.get(USER_DATA_CLASS)
                    .addField("userToken", String.class);
            schema.get(USER_DATA_CLASS)
                    .addField("lastRefreshTimestamp", long.class);
            oldVersion++;
        }
        // The last step, so oldVersion is not raised; it links UserData to a user song and a cloud
        // song, and the class-type int tells which one is current.
        if (oldVersion == 2) {
            schema.get(CLOUD_SONG_DATA_CLASS)
                    .addField("createdAt", long.class);
            schema.get(USER_DATA_CLASS)
                    .addField("songDataClassType", int.class)
                    .addRealmObjectField("lastUserSong", schema.get(USER_SONG_DATA_CLASS))
                    .addRealmObjectField("lastCloudSong", schema.get(CLOUD_SONG_DATA_CLASS));
        }
    }
}
