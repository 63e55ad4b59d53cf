/*
 * Response for one organisation level: its child organisations and the people directly in it, as
 * two independent lists.
 */
package com.taltalia.contacts.module;

import java.util.ArrayList;

public class ContactSectionResponse {
	/**
	 * Both lists stay null until set, and each setter stores the reference without copying.
	 */
	private ArrayList<ContactSectionInfo> organizations;
	private ArrayList<ContactPersonInfo> persons;

	public ArrayList<ContactSectionInfo> getOrganizations() {
		return organizations;
	}

	public void setOrganizations(ArrayList<ContactSectionInfo> organizations) {
		this.organizations = organizations;
	}

    public ArrayList<ContactPersonInfo> getPersons() {
        return persons;
    }

    public void setPersons(ArrayList<ContactPersonInfo> persons) {
        this.persons = persons;
    }
}
