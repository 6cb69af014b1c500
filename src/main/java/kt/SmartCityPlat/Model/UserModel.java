/*
 * Holds a user's profile as fourteen String properties, each with a plain getter and setter. There
 * is no logic or validation, and the values are read and written only through these accessors.
 * Each field starts as an empty string, so a new instance returns "" instead of null until a
 * setter stores something else.
 */
package kt.SmartCityPlat.Model;

public class UserModel {
    /**
     * The "" default means getters return null only after null has been set explicitly.
     */
    private String ID = "";
    private String UserName = "";
    private String UserHead = "";
    private String UserPhone = "";
    private String UserSex = "";
    private String GovID = "";
    private String GovName = "";
    private String SubGovID = "";
    private String SubGovName = "";
    private String OrganiseUnitID = "";
    private String OrganiseUnitName = "";
    private String UserPassword = "";
    private String ISDN = "";
    private String MedicalCardNo = "";

    public String getID() {
        return ID;
    }

    /**
     * The parameter has the same name as the field, so this. is needed; without it the assignment
     * would only change the parameter.
     */
    public void setID(String ID) {
        this.ID = ID;
    }

    public String getUserName() {
        return UserName;
    }

    /**
     * The parameter starts with a lowercase letter and the field with an uppercase one, so the
     * bare name refers to the field.
     */
    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getUserHead() {
        return UserHead;
    }

    public void setUserHead(String userHead) {
        UserHead = userHead;
    }

    public String getUserPhone() {
        return UserPhone;
    }

    public void setUserPhone(String userPhone) {
        UserPhone = userPhone;
    }

    public String getUserSex() {
        return UserSex;
    }

    public void setUserSex(String userSex) {
        UserSex = userSex;
    }

    public String getGovID() {
        return GovID;
    }

    public void setGovID(String govID) {
        GovID = govID;
    }

    public String getGovName() {
        return GovName;
    }

    public void setGovName(String govName) {
        GovName = govName;
    }

    public String getSubGovID() {
        return SubGovID;
    }

    public void setSubGovID(String subGovID) {
        SubGovID = subGovID;
    }

    public String getSubGovName() {
        return SubGovName;
    }

    public void setSubGovName(String subGovName) {
        SubGovName = subGovName;
    }

    public String getOrganiseUnitID() {
        return OrganiseUnitID;
    }

    public void setOrganiseUnitID(String organiseUnitID) {
        OrganiseUnitID = organiseUnitID;
    }

    public String getOrganiseUnitName() {
        return OrganiseUnitName;
    }

    public void setOrganiseUnitName(String organiseUnitName) {
        OrganiseUnitName = organiseUnitName;
    }

    public String getUserPassword() {
        return UserPassword;
    }

    /**
     * The value is stored exactly as passed, like every other property here.
     */
    public void setUserPassword(String userPassword) {
        UserPassword = userPassword;
    }

    public String getISDN() {
        return ISDN;
    }

    /**
     * This is the other setter whose parameter shadows the field, so it also needs this.
     */
    public void setISDN(String ISDN) {
        this.ISDN = ISDN;
    }

    public String getMedicalCardNo() {
        return MedicalCardNo;
    }

    /**
     * A null argument is stored as null, replacing the "" default.
     */
    public void setMedicalCardNo(String medicalCardNo) {
        MedicalCardNo = medicalCardNo;
    }
}
