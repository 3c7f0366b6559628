/*
 * Persisted space record that is also filled from JSON: Gson field names come from the
 * SerializedName annotations, and an attached DAO lets a loaded entity delete, update or reload
 * itself. Besides plain accessors, it works out the sign-in style from its fields: gated or
 * non-gated SSO when an SSO URL is present, and custom auth when a social provider is named. It
 * also offers a login-icon check and a conversion to Subspace.
 */
package com.sydato.persistence;

import com.google.gson.annotations.SerializedName;
import com.sydato.models.ImageSet;
import com.sydato.models.Subspace;
import com.sydato.rest.Exclude;

import org.greenrobot.greendao.DaoException;

public class Space {
    public static final String LOGIN_ICON_IMAGE = "login-icon";
    public static final String ICON_IMAGE = "image";
    public static final int SPACES_SCHEMA_VERSION = 2;

    @SerializedName("id")
    private Long id;

    @SerializedName("uid")
    private String uid;

    @SerializedName("name")
    private String name;

    @SerializedName("description")
    private String description;

    @SerializedName("owner")
    private Integer owner;

    @SerializedName("icon_image")
    private ImageSet iconImage;

    @SerializedName("sso_login_display_icon")
    private ImageSet loginIcon;

    /**
     * Without SerializedName, Gson reads and writes this field under its own name, "image"; the
     * same holds for ssoLoginIcon and schemaVersion.
     */
    private String image;

    @SerializedName("use_google_maps")
    private Boolean useGoogleMaps;

    @SerializedName("sso_url")
    private String ssoUrl;

    @SerializedName("is_gated_sso")
    private Boolean isGatedSso;

    @SerializedName("last_updated")
    private String lastUpdated;

    @SerializedName("theme")
    private BaseAppTheme theme;

    @SerializedName("custom_auth_social_provider")
    private String customAuthSocialProvider;

    @SerializedName("sso_login_display_name")
    private String ssoLoginDisplayName;

    @Exclude
    private String customAuthExtraData;

    private String ssoLoginIcon;

    private Integer schemaVersion;

    /**
     * Java transient fields are skipped by Gson by default, so the session and DAO are never
     * serialized; they are set only through __setDaoSession.
     */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient SpaceDao myDao;

    public Space() {
    }

    public Space(Long id) {
        this.id = id;
    }

    /**
     * Takes every stored column but not theme, iconImage or loginIcon, so those stay null until
     * their setters are called or Gson fills them.
     */
    public Space(Long id, String uid, String name, String description, Integer owner,
            String image, Boolean useGoogleMaps, String ssoUrl, Boolean isGatedSso,
            String lastUpdated, String customAuthSocialProvider, String customAuthExtraData,
            String ssoLoginDisplayName, String ssoLoginIcon, Integer schemaVersion) {
        this.id = id;
        this.uid = uid;
        this.name = name;
        this.description = description;
        this.owner = owner;
        this.image = image;
        this.useGoogleMaps = useGoogleMaps;
        this.ssoUrl = ssoUrl;
        this.isGatedSso = isGatedSso;
        this.lastUpdated = lastUpdated;
        this.customAuthSocialProvider = customAuthSocialProvider;
        this.customAuthExtraData = customAuthExtraData;
        this.ssoLoginDisplayName = ssoLoginDisplayName;
        this.ssoLoginIcon = ssoLoginIcon;
        this.schemaVersion = schemaVersion;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing a null session detaches the entity: myDao becomes null and delete, update and
        // refresh then throw DaoException.
        myDao = daoSession != null ? daoSession.getSpaceDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getOwner() {
        return owner;
    }

    public void setOwner(Integer owner) {
        this.owner = owner;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public Boolean getUseGoogleMaps() {
        return useGoogleMaps;
    }

    public void setUseGoogleMaps(Boolean useGoogleMaps) {
        this.useGoogleMaps = useGoogleMaps;
    }

    public String getSsoUrl() {
        return ssoUrl;
    }

    public void setSsoUrl(String ssoUrl) {
        this.ssoUrl = ssoUrl;
    }

    public Boolean getIsGatedSso() {
        return isGatedSso;
    }

    public void setIsGatedSso(Boolean isGatedSso) {
        this.isGatedSso = isGatedSso;
    }

    public String getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(String lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public String getCustomAuthSocialProvider() {
        return customAuthSocialProvider;
    }

    public void setCustomAuthSocialProvider(String customAuthSocialProvider) {
        this.customAuthSocialProvider = customAuthSocialProvider;
    }

    public String getCustomAuthExtraData() {
        return customAuthExtraData;
    }

    public void setCustomAuthExtraData(String customAuthExtraData) {
        this.customAuthExtraData = customAuthExtraData;
    }

    public String getSsoLoginDisplayName() {
        return ssoLoginDisplayName;
    }

    public void setSsoLoginDisplayName(String ssoLoginDisplayName) {
        this.ssoLoginDisplayName = ssoLoginDisplayName;
    }

    public String getSsoLoginIcon() {
        return ssoLoginIcon;
    }

    public void setSsoLoginIcon(String ssoLoginIcon) {
        this.ssoLoginIcon = ssoLoginIcon;
    }

    public Integer getSchemaVersion() {
        return schemaVersion;
    }

    public void setSchemaVersion(Integer schemaVersion) {
        this.schemaVersion = schemaVersion;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Fails fast with DaoException instead of a NullPointerException when the entity was never
        // attached or was detached.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        // The same attachment check as delete; update writes the current field values back through
        // the DAO.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        // The same attachment check; refresh reloads this entity's fields through the DAO.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    public void setTheme(BaseAppTheme theme) {
        this.theme = theme;
    }

    public BaseAppTheme getTheme() {
        return theme;
    }

    public ImageSet getIconImage() {
        return iconImage;
    }

    public void setIconImage(ImageSet iconImage) {
        this.iconImage = iconImage;
    }

    public ImageSet getLoginIcon() {
        return loginIcon;
    }

    public void setLoginIcon(ImageSet loginIcon) {
        this.loginIcon = loginIcon;
    }

    public boolean hasLoginIcon() {
        // True only when loginIcon is non-null and its own isEmpty reports false.
        return loginIcon != null && !loginIcon.isEmpty();
    }

    public Subspace toSubspace() {
        // Carries over only the uid, name and icon image; all other fields are dropped.
        return new Subspace(getUid(), getName(), getIconImage());
    }

    public boolean isGatedSsoSpace() {
        // Checks the URL first so isGatedSso is only read when an SSO URL exists; it is then
        // unboxed, so it must be non-null whenever ssoUrl is non-empty or this throws
        // NullPointerException. For example, ssoUrl "" gives false without reading the flag.
        return !isEmpty(getSsoUrl()) && getIsGatedSso();
    }

    public boolean isNonGatedSsoSpace() {
        // The mirror of isGatedSsoSpace, with the same non-null flag requirement; for any
        // non-empty URL exactly one of the two is true, and with no URL both are false.
        return !isEmpty(getSsoUrl()) && !getIsGatedSso();
    }

    public boolean isCustomAuthSpace() {
        // Any non-empty provider string counts, even one made only of spaces.
        return !isEmpty(getCustomAuthSocialProvider());
    }

    private boolean isEmpty(String str) {
        // Treats only null and zero-length strings as empty; whitespace such as " " counts as a
        // value.
        return str == null || str.isEmpty();
    }
}
