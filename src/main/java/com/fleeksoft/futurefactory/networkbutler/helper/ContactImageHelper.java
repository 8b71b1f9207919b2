/*
 * Manages up to three image slots on a contact; each slot keeps a file path, an updated flag and a
 * link to a row in the images table. Setting a slot checks that the file exists, builds an
 * ImageModel with the file name and MIME type, inserts it and records the row id. Removing a slot
 * clears those fields, schedules the files for deletion and deletes the row. getImage returns a
 * usable path and rebuilds the file in the cache dir from stored bytes when the original is gone.
 * Changes are made on the ContactModel passed in, and saving the contact is left to the caller.
 */
package com.fleeksoft.futurefactory.networkbutler.helper;

import android.webkit.MimeTypeMap;

import com.fleeksoft.futurefactory.networkbutler.App;
import com.fleeksoft.futurefactory.networkbutler.database.DBManager;
import com.fleeksoft.futurefactory.networkbutler.model.ContactModel;
import com.fleeksoft.futurefactory.networkbutler.model.ImageModel;
import com.fleeksoft.futurefactory.networkbutler.util.ImageUtils;

import java.io.File;
import java.io.IOException;

public class ContactImageHelper {
    private static final String TAG = ContactImageHelper.class.getSimpleName();
    /**
     * Slot count used by removeAllImagesFromContact; slot numbers 2 and 3 are handled explicitly
     * and any other number maps to slot 1.
     */
    public static final int MAX_IMAGES_IN_CONTACT = 3;
    private DBManager mDBManager;

    public ContactImageHelper(DBManager dbManager) {
        this.mDBManager = dbManager;
    }

    /**
     * A null filePath yields no ImageModel, so the contact comes back unchanged and no row is
     * inserted; a path to a missing file throws IOException before anything is stored.
     */
    public ContactModel setImageToContact(String filePath, ContactModel mContactDetails, int imageNo) throws IOException {
        ImageModel newImage = newImageFromPath(filePath);
        if (newImage != null) {
            long imageRowId = mDBManager.images.insert(newImage);
            switch (imageNo) {
                case 2:
                    mContactDetails.setImage2(filePath);
                    // Flag value 1 marks the slot as changed; removeImageFromContact resets it to
                    // 0.
                    mContactDetails.setImage2Updated(1);
                    mContactDetails.setImage2Link(imageRowId);
                    break;
                case 3:
                    mContactDetails.setImage3(filePath);
                    mContactDetails.setImage3Updated(1);
                    mContactDetails.setImage3Link(imageRowId);
                    break;
                default:
                    mContactDetails.setImage1(filePath);
                    mContactDetails.setImage1Updated(1);
                    mContactDetails.setImage1Link(imageRowId);
            }
        }
        return mContactDetails;
    }

    public ImageModel newImageFromPath(String path) throws IOException {
        ImageModel image = null;
        if (path != null) {
            File f = new File(path);
            if (!f.exists()) {
                throw new IOException();
            }
            image = new ImageModel();
            image.setOriginalPath(path);
            image.setFilename(f.getName());
            String mimeType = getMimeType(path);
            image.setMimeType(mimeType);
        }
        return image;
    }

    /**
     * Returns null when MimeTypeMap knows no type for the extension.
     */
    public static String getMimeType(String url) {
        String type = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return type;
    }


    public ContactModel removeImageFromContact(ContactModel mContactDetails, int imageNo) {
        long imageRowId;
        String filePath;
        // The slot's link and path are read before its fields are cleared, and the saved link is
        // then used to find the images row.
        switch (imageNo) {
            case 2:
                imageRowId = mContactDetails.getImage2Link();
                filePath = mContactDetails.getImage2();
                mContactDetails.setImage2("");
                mContactDetails.setImage2Link(0);
                mContactDetails.setImage2Updated(0);
                break;
            case 3:
                imageRowId = mContactDetails.getImage3Link();
                filePath = mContactDetails.getImage3();
                mContactDetails.setImage3("");
                mContactDetails.setImage3Link(0);
                mContactDetails.setImage3Updated(0);
                break;
            default:
                imageRowId = mContactDetails.getImage1Link();
                filePath = mContactDetails.getImage1();
                mContactDetails.setImage1("");
                mContactDetails.setImage1Link(0);
                mContactDetails.setImage1Updated(0);
        }
        ImageModel loadedImage = mDBManager.images.getById(imageRowId);
        if (filePath != null) {
            File f = new File(filePath);
            // deleteOnExit only schedules removal for when the process ends, so the files stay on
            // disk until then.
            f.deleteOnExit();
        }
        File f1 = new File(loadedImage.getOriginalPath());
        f1.deleteOnExit();
        // The database row is deleted right away, unlike the files.
        mDBManager.images.deleteById(imageRowId);
        return mContactDetails;
    }

    public String getImage(ContactModel contactModel, int imageNo) {
        long imageRowId;
        String file1Name;
        switch (imageNo) {
            case 2:
                file1Name = contactModel.getImage2();
                imageRowId = contactModel.getImage2Link();
                break;
            case 3:
                file1Name = contactModel.getImage3();
                imageRowId = contactModel.getImage3Link();
                break;
            default:
                file1Name = contactModel.getImage1();
                imageRowId = contactModel.getImage1Link();
        }
        // A stored path that still exists on disk is returned as it is.
        if (file1Name != null) {
            File imageFile = new File(file1Name);
            if (imageFile.exists()) {
                return file1Name;
            }
        }
        // not on disk any more, restore it from the database into the cache dir
        ImageModel loadedImage = mDBManager.images.getById(imageRowId);
        // The rebuilt file is named after the stored filename inside the app cache dir. The
        // contact's stored path is not updated, so each later call for a missing original writes
        // the file again.
        File file = new File(App.getInstance().getCacheDir(), loadedImage.getFilename());
        byte[] data = mDBManager.images.getDataById(imageRowId);
        if (data != null) {
            try {
                ImageUtils.writeFile(file, data);
                return file.getAbsolutePath();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // An empty string means no bytes were stored or the cache file could not be written.
        return "";
    }

    public void removeAllImagesFromContact(ContactModel contactDetails) {
        for (int i = 1; i <= ContactImageHelper.MAX_IMAGES_IN_CONTACT; i++) {
            removeImageFromContact(contactDetails, i);
        }
    }

    public ContactModel replaceImageToContact(String file, ContactModel contactDetails, int imageNumber) throws IOException {
        // The new file is checked first. If it is missing, newImageFromPath throws and the slot
        // keeps its existing image.
        newImageFromPath(file);
        // setImageToContact runs newImageFromPath again on the same file and inserts a new images
        // row for it.
        contactDetails = removeImageFromContact(contactDetails, imageNumber);
        return setImageToContact(file, contactDetails, imageNumber);
    }
}
