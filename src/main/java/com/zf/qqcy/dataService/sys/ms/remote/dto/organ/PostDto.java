package com.zf.qqcy.dataService.sys.ms.remote.dto.organ;

import com.zf.qqcy.dataService.common.dto.TreeEntityDto;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Description:岗位数据传输对象<br />
 */
@XmlRootElement(name = "PostDto",namespace = "http://core.pelnenia.com")
public class PostDto extends TreeEntityDto {
    // 备注
    private String bz;

    // 是否系统初始化数据 1：是 0：否
    private int inited = 0;

    /**
     * 获取备注
     *
     * @return bz- 备注
     */
    public String getBz() {
        return bz;
    }

    /**
     * 设置备注
     *
     * @param bz 备注
     */
    public void setBz(String bz) {
        this.bz = bz;
    }

    /**
     * 获取是否系统初始化数据 1：是 0：否
     *
     * @return inited- 是否系统初始化数据 1：是 0：否
     */
    public int getInited() {
        // Defaults to 0, so a post built without setInited reads as not system-initialised data.
        return inited;
    }

    /**
     * 设置是否系统初始化数据 1：是 0：否
     *
     * @param inited 是否系统初始化数据 1：是 0：否
     */
    public void setInited(int inited) {
        // Any int is accepted; only 1 and 0 carry the meaning given above.
        this.inited = inited;
    }


}
