/*
 * Plain holder for one user profile as four strings: name, phone, image path and address, each
 * null until set.
 */
package callvideo.connectedrandomfun.timenter.DataModel;

/**
 * One row of the user_detail table. DataBaseHandler reads the fields directly when it stores a row.
 */
public class DataModel {
    /**
     * Public as well as behind accessors, so code may set them either way; both paths change the
     * same field.
     */
    public String user_name;
    public String user_phone;
    public String user_image;
    public String user_address;

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }

    public String getUser_image() {
        return user_image;
    }

    public void setUser_image(String user_image) {
        this.user_image = user_image;
    }

    public String getUser_address() {
        return user_address;
    }

    public void setUser_address(String user_address) {
        this.user_address = user_address;
    }
}
