/*
 * Pairs a return reason's display name with its id, both as read-only strings.
 */
package com.jalrora.data;

public class ReturnReasonPojo {
    private String name;
    private String return_reason_id;

    public String getName() { return name; }
    public String getReturn_reason_id() { return return_reason_id; }
}
