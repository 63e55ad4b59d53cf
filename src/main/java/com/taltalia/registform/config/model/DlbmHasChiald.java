package com.taltalia.registform.config.model;

import java.io.Serializable;
import java.util.List;

/**
 * 带子集的选项<br>
 * An option of a config-built form field whose options come in groups: a group holds its options
 * in childs. A picked option is kept as a new entry with just its id and name.
 */
public class DlbmHasChiald implements Serializable
{
	private String id;

	private String name;

	private List<DlbmHasChiald> childs;

	public DlbmHasChiald()
	{
	}

	public DlbmHasChiald(String id, String name)
	{
		this.id = id;
		this.name = name;
	}

	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public List<DlbmHasChiald> getChilds()
	{
		return childs;
	}

	public void setChilds(List<DlbmHasChiald> childs)
	{
		this.childs = childs;
	}
}
