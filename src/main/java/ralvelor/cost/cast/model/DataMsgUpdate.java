/*
 * Wraps one MsgUpate, read from the key notifupdate when parsed by field name.
 */
package ralvelor.cost.cast.model;

public class DataMsgUpdate {

    public MsgUpate notifupdate;

}
