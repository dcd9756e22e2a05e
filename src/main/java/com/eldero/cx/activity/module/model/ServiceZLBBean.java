/*
 * Groups ServiceZLB lists under two keys, legalPerson and personal; the getters return the stored
 * references, and both stay null until set.
 */
package com.eldero.cx.activity.module.model;

import java.io.Serializable;
import java.util.List;

public class ServiceZLBBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<ServiceZLB> legalPerson;
    private List<ServiceZLB> personal;

    public List<ServiceZLB> getLegalPerson() {
        return legalPerson;
    }

    public void setLegalPerson(List<ServiceZLB> legalPerson) {
        this.legalPerson = legalPerson;
    }

    public List<ServiceZLB> getPersonal() {
        return personal;
    }

    public void setPersonal(List<ServiceZLB> personal) {
        this.personal = personal;
    }
}
