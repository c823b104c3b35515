/*
 * Plain data holder: a named group with an item list that starts empty; each item is an
 * inner-class instance tied to an enclosing group.
 */
package com.elnotia.entity;

import java.util.ArrayList;
import java.util.List;

public class GroupEntity {

	public String Name;
	public List<GroupItemEntity> GroupItemCollection = new ArrayList<GroupEntity.GroupItemEntity>();
	
	
	public class GroupItemEntity{
		public String Name;
		
	}
}
