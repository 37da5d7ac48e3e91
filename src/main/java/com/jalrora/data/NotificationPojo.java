/*
 * One notification record with an int _id and string ids, created and updated dates, title,
 * message, per-channel flags, status and a deletion flag, all with getters and setters. TableName
 * pairs the record with a table called "tblNotification". NotificationAdapter shows the title,
 * message and created_date.
 */
package com.jalrora.data;

public class NotificationPojo {
    /**
     * _id is an int separate from the string id and notification_id. It stays 0 until it is set.
     */
    private int _id;
    private String id;
    private String notification_id;
    private String customer_id;
    private String created_date;
    private String updated_date;
    private String title;
    private String message;
    private String push_notification;
    private String status;
    private String email;
    private String sms;
    /**
     * isDeleted is a string, not a boolean, so any check must compare its text.
     */
    private String isDeleted;

    public int get_id() { return _id; }
    public void set_id(int _id) { this._id = _id; }
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getNotification_id() { return notification_id; }
    public void setNotification_id(String notification_id) { this.notification_id = notification_id; }
    public String getCustomer_id() { return customer_id; }
    public void setCustomer_id(String customer_id) { this.customer_id = customer_id; }
    public String getCreated_date() { return created_date; }
    public void setCreated_date(String created_date) { this.created_date = created_date; }
    public String getUpdated_date() { return updated_date; }
    public void setUpdated_date(String updated_date) { this.updated_date = updated_date; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public String getPush_notification() { return push_notification; }
    public void setPush_notification(String push_notification) { this.push_notification = push_notification; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getSms() { return sms; }
    public void setSms(String sms) { this.sms = sms; }
    public String getIsDeleted() { return isDeleted; }
    public void setIsDeleted(String isDeleted) { this.isDeleted = isDeleted; }

    /**
     * An instance method that returns the same constant for every record, so a record is needed to
     * get the table name.
     */
    public String TableName() { return "tblNotification"; }
}
