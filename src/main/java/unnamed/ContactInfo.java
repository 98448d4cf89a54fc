/*
 * Holds the details of one contact: its names, note and starred value as public fields, plus seven
 * kinds of sub-records, each kept as a list of one of the nested static classes. The lists are
 * reached through getters and setters, though the group and IM lists have setters only. Each list
 * starts null until it is set. toString joins every field and list into one debug string, and each
 * list prints through its elements' own toString.
 */
package unnamed;

import java.util.List;

/**
 * 联系人详情
 */
public class ContactInfo {

    /**
     * The name fields are plain public strings with no checks; any may be null, which toString
     * prints as the word null.
     */
    public String displayName;

    public String givenName;

    public String familyName;

    public String middleName;

    public String nickName;

    public String note;

    /**
     * Stored as an int with no range check.
     */
    public int starred;

    /**
     * Each list is stored and handed back as the very reference the caller gave, so later changes
     * to it show through here; the shown getters and setters copy nothing.
     */
    private List<PhoneData> phoneList;

    private List<EmailData> emailList;

    private List<ImData> imList;

    private List<GroupData> groupList;

    private List<AccountData> accountList;

    private List<OrganizationData> organizationList;

    private List<AddressData> addressList;

    /**
     * Reads every field without changing any; a list that was never set prints as null.
     */
    @Override
    public String toString() {
        return "Contact{" +
                "displayName='" + displayName + '\'' +
                ", givenName='" + givenName + '\'' +
                ", familyName='" + familyName + '\'' +
                ", middleName='" + middleName + '\'' +
                ", nickName='" + nickName + '\'' +
                ", note='" + note + '\'' +
                ", starred=" + starred +
                ", phoneList=" + phoneList +
                ", emailList=" + emailList +
                ", imList=" + imList +
                ", groupList=" + groupList +
                ", accountList=" + accountList +
                ", organizationList=" + organizationList +
                ", addressList=" + addressList +
                '}';
    }

    public List<PhoneData> getPhoneList() {
        return phoneList;
    }

    public void setPhoneList(List<PhoneData> phoneList) {
        this.phoneList = phoneList;
    }

    public List<EmailData> getEmailList() {
        return emailList;
    }

    public void setEmailList(List<EmailData> emailList) {
        this.emailList = emailList;
    }

    public void setGroupList(List<GroupData> groupList) {
        this.groupList = groupList;
    }

    public List<AccountData> getAccountList() {
        return accountList;
    }

    public void setAccountList(List<AccountData> accountList) {
        this.accountList = accountList;
    }

    public List<OrganizationData> getOrganizationList() {
        return organizationList;
    }

    public void setOrganizationList(List<OrganizationData> organizationList) {
        this.organizationList = organizationList;
    }

    public List<AddressData> getAddressList() {
        return addressList;
    }

    public void setImList(List<ImData> imList) {
        this.imList = imList;
    }

    public void setAddressList(List<AddressData> addressList) {
        this.addressList = addressList;
    }

    /**
     * One phone entry: integer type, primary and superPrimary values, a label and the data text,
     * all public and set directly, with no defaults beyond Java's zero and null.
     */
    public static class PhoneData {
        public int type;
        public int primary;
        public int superPrimary;
        public String label;
        public String data;

        /**
         * Prints superPrimary under the key super_primary.
         */
        @Override
        public String toString() {
            return "PhoneData{" +
                    "type=" + type +
                    ", primary=" + primary +
                    ", super_primary=" + superPrimary +
                    ", label='" + label + '\'' +
                    ", data='" + data + '\'' +
                    '}';
        }
    }

    /**
     * Same fields as PhoneData but a separate type, so email and phone lists cannot be mixed.
     */
    public static class EmailData {
        public int type;
        public int primary;
        public int superPrimary;
        public String label;
        public String data;

        @Override
        public String toString() {
            return "EmailData{" +
                    "type=" + type +
                    ", primary=" + primary +
                    ", super_primary=" + superPrimary +
                    ", label='" + label + '\'' +
                    ", data='" + data + '\'' +
                    '}';
        }
    }

    /**
     * Adds customProtocol and protocol strings to the phone-like fields.
     */
    public static class ImData {
        public int type;
        public int primary;
        public int superPrimary;
        public String label;
        public String data;
        public String customProtocol;
        public String protocol;

        @Override
        public String toString() {
            return "ImData{" +
                    "type=" + type +
                    ", primary=" + primary +
                    ", super_primary=" + superPrimary +
                    ", label='" + label + '\'' +
                    ", data='" + data + '\'' +
                    ", customProtocol='" + customProtocol + '\'' +
                    ", protocol='" + protocol + '\'' +
                    '}';
        }
    }


    /**
     * A group entry with four strings: note, name, and the account type and account name.
     */
    public static class GroupData {
        public String note;
        public String name;
        public String accountType;
        public String accountName;

        @Override
        public String toString() {
            return "GroupData{" +
                    "note='" + note + '\'' +
                    ", name='" + name + '\'' +
                    ", accountType='" + accountType + '\'' +
                    ", accountName='" + accountName + '\'' +
                    '}';
        }
    }

    /**
     * Just a type string and a name string.
     */
    public static class AccountData {
        public String type;
        public String name;

        @Override
        public String toString() {
            return "AccountData{" +
                    "type='" + type + '\'' +
                    ", name='" + name + '\'' +
                    '}';
        }
    }
    /**
     * Lacks superPrimary and keeps type, primary, label and data, the same fields as AddressData.
     */
    public static class OrganizationData {
        public int type;
        public int primary;
        public String label;
        public String data;

        @Override
        public String toString() {
            return "OrganizationData{" +
                    "type=" + type +
                    ", primary=" + primary +
                    ", label='" + label + '\'' +
                    ", data='" + data + '\'' +
                    '}';
        }
    }
    /**
     * Same fields as OrganizationData, kept as its own type so the two lists stay distinct.
     */
    public static class AddressData {
        public int type;
        public int primary;
        public String label;
        public String data;

        @Override
        public String toString() {
            return "AddressData{" +
                    "type=" + type +
                    ", primary=" + primary +
                    ", label='" + label + '\'' +
                    ", data='" + data + '\'' +
                    '}';
        }
    }
}
