/*
 * A customer profile: id, name, contact details, image, bank and GST details, personal dates,
 * gender, blood group and three notification settings. All fields are strings read through
 * getters, so dates and setting flags arrive as unparsed text.
 */
package com.jalrora.data;

public class UserDataPojo {
    private String customer_id;
    private String firstname;
    private String telephone;
    private String email;
    private String image;
    private String bank_name;
    private String bank_account_no;
    private String bank_branch;
    private String gst_no;
    private String bank_customer_name;
    private String bank_ifsc_code;
    private String date_of_birth;
    private String anniversary_date;
    private String gender;
    private String blood_group;
    private String setting_gmail;
    private String setting_sms;
    private String setting_pushnotification;

    public String getCustomer_id() { return customer_id; }
    public String getFirstname() { return firstname; }
    public String getTelephone() { return telephone; }
    public String getEmail() { return email; }
    public String getImage() { return image; }
    /**
     * image is the only field with a setter, so the profile image can be replaced on an existing
     * instance while every other field stays as first filled.
     */
    public void setImage(String image) { this.image = image; }
    public String getBank_name() { return bank_name; }
    public String getBank_account_no() { return bank_account_no; }
    public String getBank_branch() { return bank_branch; }
    public String getGst_no() { return gst_no; }
    public String getBank_customer_name() { return bank_customer_name; }
    public String getBank_ifsc_code() { return bank_ifsc_code; }
    public String getDate_of_birth() { return date_of_birth; }
    public String getAnniversary_date() { return anniversary_date; }
    public String getGender() { return gender; }
    public String getBlood_group() { return blood_group; }
    public String getSetting_gmail() { return setting_gmail; }
    public String getSetting_sms() { return setting_sms; }
    public String getSetting_pushnotification() { return setting_pushnotification; }
}
