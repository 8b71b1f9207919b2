/*
 * Builds the multipart form parts that upload app records to the server, with one builder per
 * record kind plus one for the whole local SQLite database. Each builder reads the user id and
 * license from the stored config and serialises the model to XML through XMLParseHelper. It then
 * encrypts the XML, user id, license and any filter id with a fresh AESCrypt, and sends the record
 * id, uuid and type markers as plain text parts. Text parts come from getRequestBodyFromString,
 * and image or database files go through getFilesRequestBody, which picks each file's media type
 * with getMediaType. The conversation builder alone returns plain unencrypted strings under
 * different key names.
 */
package com.fleeksoft.futurefactory.networkbutler.mapping;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.fleeksoft.futurefactory.networkbutler.AESCrypt;
import com.fleeksoft.futurefactory.networkbutler.App;
import com.fleeksoft.futurefactory.networkbutler.common.Utils;
import com.fleeksoft.futurefactory.networkbutler.helper.ContactImageHelper;
import com.fleeksoft.futurefactory.networkbutler.helper.PreferencesHelper;
import com.fleeksoft.futurefactory.networkbutler.helper.XMLParseHelper;
import com.fleeksoft.futurefactory.networkbutler.model.AppUsageStatisticsModel;
import com.fleeksoft.futurefactory.networkbutler.model.ConfigModel;
import com.fleeksoft.futurefactory.networkbutler.model.ContactModel;
import com.fleeksoft.futurefactory.networkbutler.model.ConversationModel;
import com.fleeksoft.futurefactory.networkbutler.model.CustomerCategoryModel;
import com.fleeksoft.futurefactory.networkbutler.model.GoalModel;
import com.fleeksoft.futurefactory.networkbutler.model.IdeaModel;
import com.fleeksoft.futurefactory.networkbutler.model.KeywordModel;
import com.fleeksoft.futurefactory.networkbutler.model.TaskCategoryModel;
import com.fleeksoft.futurefactory.networkbutler.model.TaskModel;
import com.fleeksoft.futurefactory.networkbutler.model.TeamModel;
import com.fleeksoft.futurefactory.networkbutler.model.TemplateModel;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class NetworkMapping {

    private static final String FIELD_LICENSE = "lic";
    private static final String FIELD_RECORD_ID = "record_id";
    private static final String FIELD_USER_ID = "userid";
    private static final String FIELD_XML_DATA = "data";
    private static final String FIELD_TYPE = "type";
    private static final String FIELD_TYPE2 = "type2";
    private static final String FIELD_UUID = "uuid";
    private static final String FIELD_PRIORITY = "priority";
    private static final String FIELD_CATEGORY = "category";
    /**
     * Part names for the three contact image slots. The first name is also reused for the database
     * file upload.
     */
    private static final String FIELD_IMAGE_1 = "uploaded_file";
    private static final String FIELD_IMAGE_2 = "uploaded_file1";
    private static final String FIELD_IMAGE_3 = "uploaded_file2";
    private static final String FIELD_RECORD_TYPE = "record_type";
    private static final String FIELD_FILTER_ID = "filter_id";

    /**
     * Last-resort media type for a file part when neither the platform MIME map nor the path
     * yields a type.
     */
    private static final String MEDIA_TYPE_IMAGE = "image/*";

    /**
     * Media type given to every text part that getRequestBodyFromString builds.
     */
    public static final String MULTIPART_FORM_DATA = "multipart/form-data";

    /**
     * Values sent in the plain "type" part so the server can tell which kind of record the XML
     * holds.
     */
    public static final String TYPE_DATABASE = "database";
    public static final String TYPE_CONTACT = "contact";
    public static final String TYPE_TASK = "task";
    public static final String TYPE_TEMPLATE = "template";
    public static final String TYPE_IDEA = "idea";
    public static final String TYPE_GOAL = "goal";
    public static final String TYPE_TASK_CATEGORY = "task_category";
    public static final String TYPE_CUSTOMER_CATEGORY = "customer_category";
    public static final String TYPE_TEAM = "team";
    public static final String TYPE_STATISTICS = "statistics";
    public static final String TYPE_KEYWORD = "keyword";

    /**
     * Uploads the whole local database file as a single file part. Record id is always "0", record
     * type is always "local", and filter id is always the encrypted "1", regardless of any model
     * state.
     */
    public static Map<String, RequestBody> getDatabase(Context context) throws Exception {
        final ConfigModel config = PreferencesHelper.getConfig();
        final AESCrypt aesCrypt = new AESCrypt();
        final ContactImageHelper contactImageHelper = new ContactImageHelper(App.getDBManager());

        final Map<String, RequestBody> requestBodyMap = new HashMap<>();

        final Map<String, String> filesMap = new HashMap<>();

        // getDatabasePath only resolves a path. If the file is absent, getFilesRequestBody drops
        // it and the request carries no file part at all.
        final File fileData = context.getDatabasePath("csm.db");
        filesMap.put(FIELD_IMAGE_1, fileData.getAbsolutePath());

        final String fileType = TYPE_DATABASE;

        // The data part holds a fixed XML snippet rather than a serialised model, because the
        // payload here is the database file itself.
        requestBodyMap.put(FIELD_XML_DATA, getRequestBodyFromString(aesCrypt.encrypt("<database>sqlite</database>")));
        requestBodyMap.put(FIELD_USER_ID, getRequestBodyFromString(aesCrypt.encrypt(config.getUserId())));
        requestBodyMap.put(FIELD_LICENSE, getRequestBodyFromString(aesCrypt.encrypt(config.getLicense())));
        requestBodyMap.put(FIELD_RECORD_ID, getRequestBodyFromString("0"));
        requestBodyMap.put(FIELD_RECORD_TYPE, getRequestBodyFromString("local"));
        requestBodyMap.put(FIELD_TYPE, getRequestBodyFromString(fileType));
        // A fresh random UUID is generated on each call, so repeated database uploads never share
        // a uuid.
        requestBodyMap.put(FIELD_UUID, getRequestBodyFromString(Utils.getSafeString(UUID.randomUUID().toString())));

        requestBodyMap.putAll(getFilesRequestBody(filesMap));

        // Put after the file parts, so no file key can overwrite it. File keys carry a filename
        // suffix and cannot equal it anyway.
        requestBodyMap.put(FIELD_FILTER_ID, getRequestBodyFromString(aesCrypt.encrypt("1")));

        return requestBodyMap;
    }

    /**
     * Contact upload. It is the only record mapping that attaches files: each of the three image
     * slots is sent as a file, marked deleted, or left out, depending on the model's per-slot
     * update flags.
     */
    public static Map<String, RequestBody> getMapping(ContactModel model) throws Exception {
        final ConfigModel config = PreferencesHelper.getConfig();
        final AESCrypt aesCrypt = new AESCrypt();
        final ContactImageHelper contactImageHelper = new ContactImageHelper(App.getDBManager());

        final Map<String, RequestBody> requestBodyMap = new HashMap<>();

        final Map<String, String> filesMap = new HashMap<>();

        // A slot is touched only when its update flag is set. An unchanged slot adds neither a
        // file nor a "deleted" marker, so the server's copy stays as is.
        if (model.isImage1Updated()) {
            if (model.hasImage(1)) {
                // The helper returns a file path. If that path is empty or points to no file,
                // getFilesRequestBody silently drops it, so the slot is neither uploaded nor
                // marked deleted.
                filesMap.put(FIELD_IMAGE_1, contactImageHelper.getImage(model, 1));
            } else {
                // A removed image goes as the text field image1 with the word "deleted", since
                // there is no file to upload.
                requestBodyMap.put("image1", getRequestBodyFromString("deleted"));
            }
        }
        if (model.isImage2Updated()) {
            if (model.hasImage(2)) {
                filesMap.put(FIELD_IMAGE_2, contactImageHelper.getImage(model, 2));
            } else {
                requestBodyMap.put("image2", getRequestBodyFromString("deleted"));
            }
        }
        if (model.isImage3Updated()) {
            if (model.hasImage(3)) {
                filesMap.put(FIELD_IMAGE_3, contactImageHelper.getImage(model, 3));
            } else {
                requestBodyMap.put("image3", getRequestBodyFromString("deleted"));
            }
        }

        final String objString = XMLParseHelper.toXML(model);
        final String fileType = TYPE_CONTACT;

        requestBodyMap.put(FIELD_XML_DATA, getRequestBodyFromString(aesCrypt.encrypt(objString)));
        requestBodyMap.put(FIELD_USER_ID, getRequestBodyFromString(aesCrypt.encrypt(config.getUserId())));
        requestBodyMap.put(FIELD_LICENSE, getRequestBodyFromString(aesCrypt.encrypt(config.getLicense())));
        requestBodyMap.put(FIELD_RECORD_ID, getRequestBodyFromString(Utils.getSafeString(model.getRecordId())));
        // Tells the server whether the record came from it ("server") or was created on the device
        // ("local").
        requestBodyMap.put(FIELD_RECORD_TYPE, getRequestBodyFromString(model.isServerData() ? "server" : "local"));
        requestBodyMap.put(FIELD_TYPE, getRequestBodyFromString(fileType));
        requestBodyMap.put(FIELD_UUID, getRequestBodyFromString(Utils.getSafeString(model.getUuid())));

        // Merged after the text parts. File keys end with the filename suffix, so they cannot
        // replace any text part.
        requestBodyMap.putAll(getFilesRequestBody(filesMap));

        // Filter id "2" marks an edit and "3" a deletion. Both write the same key, so when a model
        // is both updated and deleted the later put wins and "3" is sent. With neither flag set,
        // no filter part is sent.
        if (model.isUpdated()) {
            requestBodyMap.put(FIELD_FILTER_ID, getRequestBodyFromString(aesCrypt.encrypt("2")));
        }
        if (model.isDeleted()) {
            requestBodyMap.put(FIELD_FILTER_ID, getRequestBodyFromString(aesCrypt.encrypt("3")));
        }

        return requestBodyMap;
    }

    /**
     * Task upload. Unlike most mappings it never sends a filter id, whatever the model's state.
     */
    public static Map<String, RequestBody> getMapping(TaskModel model) throws Exception {
        final ConfigModel config = PreferencesHelper.getConfig();
        final AESCrypt aesCrypt = new AESCrypt();

        final Map<String, RequestBody> requestBodyMap = new HashMap<>();

        final String objString = XMLParseHelper.toXML(model);
        final String fileType = TYPE_TASK;

        // Category and priority go as plain text parts outside the encrypted XML, so they are
        // readable without decrypting the data part.
        requestBodyMap.put(FIELD_CATEGORY, getRequestBodyFromString(model.getCategory()));
        requestBodyMap.put(FIELD_PRIORITY, getRequestBodyFromString(model.getPriority()));
        requestBodyMap.put(FIELD_XML_DATA, getRequestBodyFromString(aesCrypt.encrypt(objString)));
        requestBodyMap.put(FIELD_USER_ID, getRequestBodyFromString(aesCrypt.encrypt(config.getUserId())));
        requestBodyMap.put(FIELD_LICENSE, getRequestBodyFromString(aesCrypt.encrypt(config.getLicense())));
        requestBodyMap.put(FIELD_RECORD_ID, getRequestBodyFromString(Utils.getSafeString(model.getRecordId())));
        requestBodyMap.put(FIELD_RECORD_TYPE, getRequestBodyFromString(model.isServerData() ? "server" : "local"));
        requestBodyMap.put(FIELD_TYPE, getRequestBodyFromString(fileType));
        requestBodyMap.put(FIELD_UUID, getRequestBodyFromString(Utils.getSafeString(model.getUuid())));
        return requestBodyMap;
    }

    /**
     * Template upload. It has no record_type and no filter id, and adds a fixed "31" as the second
     * type marker.
     */
    public static Map<String, RequestBody> getMapping(TemplateModel model) throws Exception {
        final ConfigModel config = PreferencesHelper.getConfig();
        final AESCrypt aesCrypt = new AESCrypt();

        final Map<String, RequestBody> requestBodyMap = new HashMap<>();

        final String objString = XMLParseHelper.toXML(model);
        final String fileType = TYPE_TEMPLATE;

        requestBodyMap.put(FIELD_XML_DATA, getRequestBodyFromString(aesCrypt.encrypt(objString)));
        requestBodyMap.put(FIELD_USER_ID, getRequestBodyFromString(aesCrypt.encrypt(config.getUserId())));
        requestBodyMap.put(FIELD_LICENSE, getRequestBodyFromString(aesCrypt.encrypt(config.getLicense())));
        requestBodyMap.put(FIELD_RECORD_ID, getRequestBodyFromString(Utils.getSafeString(model.getRecordId())));
        requestBodyMap.put(FIELD_TYPE, getRequestBodyFromString(fileType));
        // Fixed second type marker sent with every template, independent of the model.
        requestBodyMap.put(FIELD_TYPE2, getRequestBodyFromString("31"));
        requestBodyMap.put(FIELD_UUID, getRequestBodyFromString(Utils.getSafeString(model.getUuid())));
        return requestBodyMap;
    }

    /**
     * Idea upload. It has the common fields plus record_type, and a filter id when the model is
     * updated ("2") or deleted ("3", which overrides "2").
     */
    public static Map<String, RequestBody> getMapping(IdeaModel model) throws Exception {
        final ConfigModel config = PreferencesHelper.getConfig();
        final AESCrypt aesCrypt = new AESCrypt();

        final Map<String, RequestBody> requestBodyMap = new HashMap<>();

        final String objString = XMLParseHelper.toXML(model);
        final String fileType = TYPE_IDEA;

        requestBodyMap.put(FIELD_XML_DATA, getRequestBodyFromString(aesCrypt.encrypt(objString)));
        requestBodyMap.put(FIELD_USER_ID, getRequestBodyFromString(aesCrypt.encrypt(config.getUserId())));
        requestBodyMap.put(FIELD_LICENSE, getRequestBodyFromString(aesCrypt.encrypt(config.getLicense())));
        requestBodyMap.put(FIELD_RECORD_ID, getRequestBodyFromString(Utils.getSafeString(model.getRecordId())));
        requestBodyMap.put(FIELD_RECORD_TYPE, getRequestBodyFromString(model.isServerData() ? "server" : "local"));
        requestBodyMap.put(FIELD_TYPE, getRequestBodyFromString(fileType));
        requestBodyMap.put(FIELD_UUID, getRequestBodyFromString(Utils.getSafeString(model.getUuid())));

        // Same override order as the contact mapping: a model that is both updated and deleted is
        // sent with "3".
        if (model.isUpdated()) {
            requestBodyMap.put(FIELD_FILTER_ID, getRequestBodyFromString(aesCrypt.encrypt("2")));
        }
        if (model.isDeleted()) {
            requestBodyMap.put(FIELD_FILTER_ID, getRequestBodyFromString(aesCrypt.encrypt("3")));
        }

        return requestBodyMap;
    }

    /**
     * Goal upload. Same part set and filter rules as the idea mapping, with type "goal".
     */
    public static Map<String, RequestBody> getMapping(GoalModel model) throws Exception {
        final ConfigModel config = PreferencesHelper.getConfig();
        final AESCrypt aesCrypt = new AESCrypt();

        final Map<String, RequestBody> requestBodyMap = new HashMap<>();

        final String objString = XMLParseHelper.toXML(model);
        final String fileType = TYPE_GOAL;

        requestBodyMap.put(FIELD_XML_DATA, getRequestBodyFromString(aesCrypt.encrypt(objString)));
        requestBodyMap.put(FIELD_USER_ID, getRequestBodyFromString(aesCrypt.encrypt(config.getUserId())));
        requestBodyMap.put(FIELD_LICENSE, getRequestBodyFromString(aesCrypt.encrypt(config.getLicense())));
        requestBodyMap.put(FIELD_RECORD_ID, getRequestBodyFromString(Utils.getSafeString(model.getRecordId())));
        requestBodyMap.put(FIELD_RECORD_TYPE, getRequestBodyFromString(model.isServerData() ? "server" : "local"));
        requestBodyMap.put(FIELD_TYPE, getRequestBodyFromString(fileType));
        requestBodyMap.put(FIELD_UUID, getRequestBodyFromString(Utils.getSafeString(model.getUuid())));

        if (model.isUpdated()) {
            requestBodyMap.put(FIELD_FILTER_ID, getRequestBodyFromString(aesCrypt.encrypt("2")));
        }
        if (model.isDeleted()) {
            requestBodyMap.put(FIELD_FILTER_ID, getRequestBodyFromString(aesCrypt.encrypt("3")));
        }

        return requestBodyMap;
    }

    /**
     * Task category upload. Same part set and filter rules as the idea mapping, with type
     * "task_category".
     */
    public static Map<String, RequestBody> getMapping(TaskCategoryModel model) throws Exception {
        final ConfigModel config = PreferencesHelper.getConfig();
        final AESCrypt aesCrypt = new AESCrypt();

        final Map<String, RequestBody> requestBodyMap = new HashMap<>();

        final String objString = XMLParseHelper.toXML(model);
        final String fileType = TYPE_TASK_CATEGORY;

        requestBodyMap.put(FIELD_XML_DATA, getRequestBodyFromString(aesCrypt.encrypt(objString)));
        requestBodyMap.put(FIELD_USER_ID, getRequestBodyFromString(aesCrypt.encrypt(config.getUserId())));
        requestBodyMap.put(FIELD_LICENSE, getRequestBodyFromString(aesCrypt.encrypt(config.getLicense())));
        requestBodyMap.put(FIELD_RECORD_ID, getRequestBodyFromString(Utils.getSafeString(model.getRecordId())));
        requestBodyMap.put(FIELD_RECORD_TYPE, getRequestBodyFromString(model.isServerData() ? "server" : "local"));
        requestBodyMap.put(FIELD_TYPE, getRequestBodyFromString(fileType));
        requestBodyMap.put(FIELD_UUID, getRequestBodyFromString(Utils.getSafeString(model.getUuid())));

        if (model.isUpdated()) {
            requestBodyMap.put(FIELD_FILTER_ID, getRequestBodyFromString(aesCrypt.encrypt("2")));
        }
        if (model.isDeleted()) {
            requestBodyMap.put(FIELD_FILTER_ID, getRequestBodyFromString(aesCrypt.encrypt("3")));
        }

        return requestBodyMap;
    }

    /**
     * Customer category upload. Same part set and filter rules as the idea mapping, with type
     * "customer_category".
     */
    public static Map<String, RequestBody> getMapping(CustomerCategoryModel model) throws Exception {
        final ConfigModel config = PreferencesHelper.getConfig();
        final AESCrypt aesCrypt = new AESCrypt();

        final Map<String, RequestBody> requestBodyMap = new HashMap<>();

        final String objString = XMLParseHelper.toXML(model);
        final String fileType = TYPE_CUSTOMER_CATEGORY;

        requestBodyMap.put(FIELD_XML_DATA, getRequestBodyFromString(aesCrypt.encrypt(objString)));
        requestBodyMap.put(FIELD_USER_ID, getRequestBodyFromString(aesCrypt.encrypt(config.getUserId())));
        requestBodyMap.put(FIELD_LICENSE, getRequestBodyFromString(aesCrypt.encrypt(config.getLicense())));
        requestBodyMap.put(FIELD_RECORD_ID, getRequestBodyFromString(Utils.getSafeString(model.getRecordId())));
        requestBodyMap.put(FIELD_RECORD_TYPE, getRequestBodyFromString(model.isServerData() ? "server" : "local"));
        requestBodyMap.put(FIELD_TYPE, getRequestBodyFromString(fileType));
        requestBodyMap.put(FIELD_UUID, getRequestBodyFromString(Utils.getSafeString(model.getUuid())));

        if (model.isUpdated()) {
            requestBodyMap.put(FIELD_FILTER_ID, getRequestBodyFromString(aesCrypt.encrypt("2")));
        }
        if (model.isDeleted()) {
            requestBodyMap.put(FIELD_FILTER_ID, getRequestBodyFromString(aesCrypt.encrypt("3")));
        }

        return requestBodyMap;
    }

    /**
     * Team upload. It has no record_type part, and only the updated flag is checked, so a deleted
     * team is sent without any filter id unless it is also marked updated.
     */
    public static Map<String, RequestBody> getMapping(TeamModel model) throws Exception {
        final ConfigModel config = PreferencesHelper.getConfig();
        final AESCrypt aesCrypt = new AESCrypt();

        final Map<String, RequestBody> requestBodyMap = new HashMap<>();

        final String objString = XMLParseHelper.toXML(model);
        final String fileType = TYPE_TEAM;

        requestBodyMap.put(FIELD_XML_DATA, getRequestBodyFromString(aesCrypt.encrypt(objString)));
        requestBodyMap.put(FIELD_USER_ID, getRequestBodyFromString(aesCrypt.encrypt(config.getUserId())));
        requestBodyMap.put(FIELD_LICENSE, getRequestBodyFromString(aesCrypt.encrypt(config.getLicense())));
        requestBodyMap.put(FIELD_RECORD_ID, getRequestBodyFromString(Utils.getSafeString(model.getRecordId())));
        requestBodyMap.put(FIELD_TYPE, getRequestBodyFromString(fileType));
        requestBodyMap.put(FIELD_UUID, getRequestBodyFromString(Utils.getSafeString(model.getUuid())));

        // Only the edit marker "2" is possible here. No branch ever emits "3" for a team.
        if (model.isUpdated()) {
            requestBodyMap.put(FIELD_FILTER_ID, getRequestBodyFromString(aesCrypt.encrypt("2")));
        }

        return requestBodyMap;
    }

    /**
     * Serialises the same TeamModel as getMapping(TeamModel) but labels it as statistics, with a
     * fixed second marker "998", so the server treats the payload differently from a plain team
     * record.
     */
    public static Map<String, RequestBody> getStatsMapping(TeamModel model) throws Exception {
        final ConfigModel config = PreferencesHelper.getConfig();
        final AESCrypt aesCrypt = new AESCrypt();

        final Map<String, RequestBody> requestBodyMap = new HashMap<>();

        final String objString = XMLParseHelper.toXML(model);
        final String fileType = TYPE_STATISTICS;

        requestBodyMap.put(FIELD_XML_DATA, getRequestBodyFromString(aesCrypt.encrypt(objString)));
        requestBodyMap.put(FIELD_USER_ID, getRequestBodyFromString(aesCrypt.encrypt(config.getUserId())));
        requestBodyMap.put(FIELD_LICENSE, getRequestBodyFromString(aesCrypt.encrypt(config.getLicense())));
        requestBodyMap.put(FIELD_RECORD_ID, getRequestBodyFromString(Utils.getSafeString(model.getRecordId())));
        requestBodyMap.put(FIELD_TYPE, getRequestBodyFromString(fileType));
        // Fixed second marker for this upload kind. It is the same on every call.
        requestBodyMap.put(FIELD_TYPE2, getRequestBodyFromString("998"));
        requestBodyMap.put(FIELD_UUID, getRequestBodyFromString(Utils.getSafeString(model.getUuid())));

        if (model.isUpdated()) {
            requestBodyMap.put(FIELD_FILTER_ID, getRequestBodyFromString(aesCrypt.encrypt("2")));
        }

        return requestBodyMap;
    }

    /**
     * App usage statistics upload. It sends only five parts: data, userid, lic, type and type2,
     * with no record id, uuid, record type or filter id.
     */
    public static Map<String, RequestBody> getAppUsageStatsMapping(AppUsageStatisticsModel model) throws Exception {
        final ConfigModel config = PreferencesHelper.getConfig();
        final AESCrypt aesCrypt = new AESCrypt();

        final Map<String, RequestBody> requestBodyMap = new HashMap<>();

        final String objString = XMLParseHelper.toXML(model);
        // This type string is not among the public TYPE_ constants, so code that matches types by
        // those constants will not see it.
        final String fileType = "app_usage_statistics";
        final String fileType2 = "997";

        requestBodyMap.put(FIELD_XML_DATA, getRequestBodyFromString(aesCrypt.encrypt(objString)));
        requestBodyMap.put(FIELD_USER_ID, getRequestBodyFromString(aesCrypt.encrypt(config.getUserId())));
        requestBodyMap.put(FIELD_LICENSE, getRequestBodyFromString(aesCrypt.encrypt(config.getLicense())));
        requestBodyMap.put(FIELD_TYPE, getRequestBodyFromString(fileType));
        requestBodyMap.put(FIELD_TYPE2, getRequestBodyFromString(fileType2));

        return requestBodyMap;
    }

    /**
     * Keyword upload. It has no record_type part, but it has both filter markers, with "3"
     * overriding "2" when a keyword is both updated and deleted.
     */
    public static Map<String, RequestBody> getMapping(KeywordModel model) throws Exception {
        final ConfigModel config = PreferencesHelper.getConfig();
        final AESCrypt aesCrypt = new AESCrypt();

        final Map<String, RequestBody> requestBodyMap = new HashMap<>();

        final String objString = XMLParseHelper.toXML(model);
        final String fileType = TYPE_KEYWORD;

        requestBodyMap.put(FIELD_XML_DATA, getRequestBodyFromString(aesCrypt.encrypt(objString)));
        requestBodyMap.put(FIELD_USER_ID, getRequestBodyFromString(aesCrypt.encrypt(config.getUserId())));
        requestBodyMap.put(FIELD_LICENSE, getRequestBodyFromString(aesCrypt.encrypt(config.getLicense())));
        requestBodyMap.put(FIELD_RECORD_ID, getRequestBodyFromString(Utils.getSafeString(model.getRecordId())));
        requestBodyMap.put(FIELD_TYPE, getRequestBodyFromString(fileType));
        requestBodyMap.put(FIELD_UUID, getRequestBodyFromString(Utils.getSafeString(model.getUuid())));

        if (model.isUpdated()) {
            requestBodyMap.put(FIELD_FILTER_ID, getRequestBodyFromString(aesCrypt.encrypt("2")));
        }
        if (model.isDeleted()) {
            requestBodyMap.put(FIELD_FILTER_ID, getRequestBodyFromString(aesCrypt.encrypt("3")));
        }

        return requestBodyMap;
    }

    /**
     * Unlike every other mapping, this returns plain strings with no encryption and no RequestBody
     * wrapping. It uses its own key names ("user_id", "license", "filter_id") rather than the
     * FIELD_ constants ("userid", "lic", "filter_id" spelled the same only for the filter).
     */
    public static Map<String, String> getMapping(ConversationModel model) {
        final ConfigModel config = PreferencesHelper.getConfig();

        final Map<String, String> requestBodyMap = new HashMap<>();

        final String objString = XMLParseHelper.toXML(model);

        requestBodyMap.put("user_id", config.getUserId());
        requestBodyMap.put("license", config.getLicense());
        requestBodyMap.put("data", objString);
        requestBodyMap.put("uuid", Utils.getSafeString(model.getUuid()));

        // The edit check here reads isLocallyChanged rather than isUpdated. A deletion still
        // overrides it, because both write "filter_id".
        if (model.isLocallyChanged()) {
            requestBodyMap.put("filter_id", "2");
        }
        if (model.isDeleted()) {
            requestBodyMap.put("filter_id", "3");
        }

        return requestBodyMap;
    }

    /**
     * Turns a map of part name to file path into file parts. Entries with an empty path or a path
     * that points to no file are skipped without error, so the result can be smaller than the
     * input or empty.
     */
    private static Map<String, RequestBody> getFilesRequestBody(Map<String, String> map) {
        final Map<String, RequestBody> requestBodyMap = new HashMap<>();
        Iterator hmIterator = map.keySet().iterator();
        while (hmIterator.hasNext()) {
            final String key = (String) hmIterator.next();
            final String filePath = map.get(key);
            // TextUtils.isEmpty is true for both null and "", so a slot whose helper returned
            // either is skipped before any File is built.
            if (TextUtils.isEmpty(filePath)) {
                continue;
            }
            final File file = new File(filePath);
            // A missing file is skipped silently rather than failing the whole upload. Callers get
            // no sign that it was dropped.
            if (!file.exists()) {
                continue;
            }
            RequestBody requestBody = RequestBody.create(getMediaType(file), file);
            // The key carries the filename so the multipart part is sent as a file
            requestBodyMap.put(key + "\"; filename=\"" + file.getName(), requestBody);
        }
        return requestBodyMap;
    }

    private static MediaType getMediaType(File imgFile) {
        // The file is turned into a file: URI string so getFileExtensionFromUrl can read its
        // extension. The platform map then looks up that extension and returns null when it does
        // not know it.
        String imgType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(imgFile.toURI().toString()));
        if (imgType == null) {
            String imgURI = imgFile.toURI().toString();
            // The search covers the whole URI string, not only the file name. For a path such as
            // /data/app.db, "db" is taken as the type string.
            int extPos = imgURI.lastIndexOf(".");
            if (extPos != -1) {
                imgType = imgURI.substring(extPos + 1, imgURI.length());
            }
        }

        // Reached only when the path has no dot at all, so neither earlier step produced a value.
        if (imgType == null) {
            imgType = MEDIA_TYPE_IMAGE;
        }

        return MediaType.parse(imgType);
    }

    /**
     * Wraps a string as a text part under the multipart/form-data media type. Because that media
     * type has no charset, OkHttp 3 encodes the string as UTF-8.
     */
    public static RequestBody getRequestBodyFromString(String value) {
        return RequestBody.create(
                MediaType.parse(MULTIPART_FORM_DATA), value
        );
    }
}
