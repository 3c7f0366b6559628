/*
 * Describes the Space table for greenDAO and runs its generator as a standalone program; nothing
 * here runs inside the app.
 */
import org.greenrobot.greendao.generator.DaoGenerator;
import org.greenrobot.greendao.generator.Entity;
import org.greenrobot.greendao.generator.Schema;

/** Generates DaoMaster, DaoSession and SpaceDao into the folder given as argument. */
public class SpaceSchema {
    public static void main(String[] args) throws Exception {
        // 1 is the database schema version greenDAO puts into the generated DaoMaster; the package
        // is where generated classes go.
        Schema schema = new Schema(1, "com.sydato.persistence");
        Entity space = schema.addEntity("Space");
        // No Space class is written; the existing one is used as is, and it has members beyond
        // these columns, such as SPACES_SCHEMA_VERSION and isGatedSsoSpace.
        space.setSkipGeneration(true);
        // Active entities get update, refresh and delete of their own, which need an attached
        // DaoSession, as SpaceTest checks.
        space.setActive(true);
        // A Long primary key, left null before insert so the database assigns it.
        space.addIdProperty();
        space.addStringProperty("uid");
        space.addStringProperty("name");
        space.addStringProperty("description");
        space.addIntProperty("owner");
        space.addStringProperty("image");
        space.addBooleanProperty("useGoogleMaps");
        space.addStringProperty("ssoUrl");
        space.addBooleanProperty("isGatedSso");
        space.addStringProperty("lastUpdated");
        space.addStringProperty("customAuthSocialProvider");
        space.addStringProperty("customAuthExtraData");
        space.addStringProperty("ssoLoginDisplayName");
        space.addStringProperty("ssoLoginIcon");
        space.addIntProperty("schemaVersion");
        // With no argument, args[0] throws ArrayIndexOutOfBoundsException before anything is
        // written.
        new DaoGenerator().generateAll(schema, args[0]);
    }
}
