// Stand-in (PermissionsEx): a user is in one group.
package ru.tehkode.permissions;

public class PermissionUser {
	private final String group;

	public PermissionUser(String group) {
		this.group = group;
	}

	public boolean inGroup(String group) {
		return group.equalsIgnoreCase(this.group);
	}
}
