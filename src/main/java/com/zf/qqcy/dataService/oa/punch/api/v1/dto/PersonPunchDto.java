/*
 * Daily punch record for one person. Each of four slots (morning sign-in, morning sign-out,
 * afternoon sign-in, afternoon sign-out) holds a planned id and time named as in BusinessPunchDto,
 * the actual punch time, a position, an open id, a status code and its display text. Alongside
 * these sit an overall status and handling text, a position count, leave records, and the member
 * and date the record belongs to. getStatus does not return a stored value: it derives a progress
 * stage from which punch times are filled in, so the status field is recomputed on every read.
 */
package com.zf.qqcy.dataService.oa.punch.api.v1.dto;

import com.zf.qqcy.dataService.common.dto.TenantEntityDto;
import com.zf.qqcy.dataService.member.api.v1.dto.MemberDto;
import com.zf.qqcy.dataService.oa.attendance.api.v1.dto.AttendanceDto;

import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@SuppressWarnings("serial")
@XmlRootElement(name="PersonPunchDtov1", namespace="http://core.pelnenia.com")
public class PersonPunchDto extends TenantEntityDto {

    /**
     * The four slots share one layout of plan id, plan time, actual time and position, followed
     * further down by open ids, status codes and status texts; getStatus treats a slot with a null
     * actual time as not punched.
     */
    private String amSignInPlanId; //上午上班计划ID

    private Date amSignInPlanTime; //上午上班计划时间

    /**
     * Actual punch times drive getStatus, so setting or clearing one changes the status returned
     * on the next read.
     */
    private Date amSignInTime; // 上午上班打卡时间

    /**
     * Positions use PunchPositionDto, the same type that BusinessPunchLocationDto pairs with a
     * rule.
     */
    private PunchPositionDto amSignInPosition; //上午上班打卡位置

    private String amSignOutPlanId; //上午下班计划ID

    private Date amSignOutPlanTime; //上午下班计划时间

    private Date amSignOutTime; //上午下班打卡时间

    private PunchPositionDto amSignOutPosition; //上午下班打卡位置

    private String pmSignInPlanId; //下午上班计划ID

    private Date pmSignInPlanTime; //下午上班计划时间

    private Date pmSignInTime; //下午上班打卡时间

    private PunchPositionDto pmSignInPosition; //下午上班打卡位置

    private String pmSignOutPlanId; //下午下班计划ID

    private Date pmSignOutPlanTime; //下午下班计划时间

    private Date pmSignOutTime; //下午下班打卡时间

    private PunchPositionDto pmSignOutPosition; //下午下班打卡位置

    private String amSignInOpenId; //上午上班打卡Id

    private String amSignOutOpenId; //上午下班打卡Id

    private String pmSignInOpenId; //下午上班打卡Id

    private String pmSignOutOpenId; //下午下班打卡Id

    /**
     * Stored as given and separate from status: getStatus neither reads nor updates
     * personPunchStatus.
     */
    private Integer personPunchStatus; //本打卡明细状态

    private String personPunchStatusText; //打卡明细状态的自定义名称

    /**
     * Per-slot status codes are plain stored values; unlike status, nothing derives them from the
     * punch times.
     */
    private Integer amSignInStatus; //上午上班打卡状态

    private Integer amSignOutStatus; //上午下班打卡状态

    private Integer pmSignInStatus; //下午上班打卡状态

    private Integer pmSignOutStatus; //下午下班打卡状态

    private String amSignInStatusText; //打卡状态的自定义名称

    private String amSignOutStatusText; //打卡状态的自定义名称

    private String pmSignInStatusText; //打卡状态的自定义名称

    private String pmSignOutStatusText; //打卡状态的自定义名称

    private String handleText; //处理状态的自定义名称

    /**
     * Has no initial value here, so it stays null until set, whereas BusinessPunchDto starts its
     * positionCount at 0.
     */
    private Integer positionCount;//打卡位置数

    /**
     * Both fields carry leave data, one as objects and one as an id string; nothing in this class
     * keeps them consistent.
     */
    private List<AttendanceDto> attendanceList; //休假

    private String attendanceIds; //休假记录的id

    private MemberDto person;

    /**
     * punchDate identifies the day; the individual punch and plan times are separate Date values
     * and are not checked to fall on it.
     */
    private Date punchDate;

    private String remark;

    /**
     * The initial 0 is visible only by reading the field directly, because getStatus overwrites
     * it; the getter never yields 0.
     */
    private Integer status = 0; //0 无状态 1 生成personPunch 2 上午上班 3上午下班 4下午上班 5下午下班状态

    public MemberDto getPerson() {
        return person;
    }

    public void setPerson(MemberDto person) {
        this.person = person;
    }

    public Date getPunchDate() {
        return punchDate;
    }

    public void setPunchDate(Date punchDate) {
        this.punchDate = punchDate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Recomputes status on every call, discarding whatever setStatus stored, and returns a value
     * from 1 to 5. The checks run in order and each later match overwrites the earlier one, so the
     * last satisfied condition wins. Example: amSignInTime is set, amSignOutTime is set but
     * amSignOutPlanTime is null, and pmSignInPlanTime and pmSignInTime are set, with pmSignOutTime
     * null. The value goes from 1 to 2, skips stage 3, and 4 is returned.
     */
    public Integer getStatus() {
        // Baseline when no punch time is present, so an object with all times null reports 1.
        status = 1;

        // Morning sign-in counts on the actual time alone, without its plan time.
        if (amSignInTime != null) {
            status = 2;
        }

        // The middle two stages need both the plan time and the actual time; an actual time
        // without its plan time is ignored here.
        if (amSignOutPlanTime != null && amSignOutTime != null) {
            status = 3;
        }

        if (pmSignInPlanTime != null && pmSignInTime != null) {
            status = 4;
        }

        // Afternoon sign-out needs only the actual time and overrides every earlier stage, so a
        // record with nothing but pmSignOutTime set reports 5.
        if (pmSignOutTime != null) {
            status = 5;
        }

        return status;
    }

    /**
     * The stored value lasts only until the next getStatus call replaces it; a serializer that
     * reads through the getter sends the derived value, not this one.
     */
    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getAmSignInPlanId() {
        return amSignInPlanId;
    }

    public void setAmSignInPlanId(String amSignInPlanId) {
        this.amSignInPlanId = amSignInPlanId;
    }

    public Date getAmSignInPlanTime() {
        return amSignInPlanTime;
    }

    public void setAmSignInPlanTime(Date amSignInPlanTime) {
        this.amSignInPlanTime = amSignInPlanTime;
    }

    public Date getAmSignInTime() {
        return amSignInTime;
    }

    public void setAmSignInTime(Date amSignInTime) {
        this.amSignInTime = amSignInTime;
    }

    public PunchPositionDto getAmSignInPosition() {
        return amSignInPosition;
    }

    public void setAmSignInPosition(PunchPositionDto amSignInPosition) {
        this.amSignInPosition = amSignInPosition;
    }

    public String getAmSignOutPlanId() {
        return amSignOutPlanId;
    }

    public void setAmSignOutPlanId(String amSignOutPlanId) {
        this.amSignOutPlanId = amSignOutPlanId;
    }

    public Date getAmSignOutPlanTime() {
        return amSignOutPlanTime;
    }

    public void setAmSignOutPlanTime(Date amSignOutPlanTime) {
        this.amSignOutPlanTime = amSignOutPlanTime;
    }

    public Date getAmSignOutTime() {
        return amSignOutTime;
    }

    public void setAmSignOutTime(Date amSignOutTime) {
        this.amSignOutTime = amSignOutTime;
    }

    public PunchPositionDto getAmSignOutPosition() {
        return amSignOutPosition;
    }

    public void setAmSignOutPosition(PunchPositionDto amSignOutPosition) {
        this.amSignOutPosition = amSignOutPosition;
    }

    public String getPmSignInPlanId() {
        return pmSignInPlanId;
    }

    public void setPmSignInPlanId(String pmSignInPlanId) {
        this.pmSignInPlanId = pmSignInPlanId;
    }

    public Date getPmSignInPlanTime() {
        return pmSignInPlanTime;
    }

    public void setPmSignInPlanTime(Date pmSignInPlanTime) {
        this.pmSignInPlanTime = pmSignInPlanTime;
    }

    public Date getPmSignInTime() {
        return pmSignInTime;
    }

    public void setPmSignInTime(Date pmSignInTime) {
        this.pmSignInTime = pmSignInTime;
    }

    public PunchPositionDto getPmSignInPosition() {
        return pmSignInPosition;
    }

    public void setPmSignInPosition(PunchPositionDto pmSignInPosition) {
        this.pmSignInPosition = pmSignInPosition;
    }

    public String getPmSignOutPlanId() {
        return pmSignOutPlanId;
    }

    public void setPmSignOutPlanId(String pmSignOutPlanId) {
        this.pmSignOutPlanId = pmSignOutPlanId;
    }

    public Date getPmSignOutPlanTime() {
        return pmSignOutPlanTime;
    }

    public void setPmSignOutPlanTime(Date pmSignOutPlanTime) {
        this.pmSignOutPlanTime = pmSignOutPlanTime;
    }

    public Date getPmSignOutTime() {
        return pmSignOutTime;
    }

    public void setPmSignOutTime(Date pmSignOutTime) {
        this.pmSignOutTime = pmSignOutTime;
    }

    public PunchPositionDto getPmSignOutPosition() {
        return pmSignOutPosition;
    }

    public void setPmSignOutPosition(PunchPositionDto pmSignOutPosition) {
        this.pmSignOutPosition = pmSignOutPosition;
    }

    public Integer getPersonPunchStatus() {
        return personPunchStatus;
    }

    public void setPersonPunchStatus(Integer personPunchStatus) {
        this.personPunchStatus = personPunchStatus;
    }

    public Integer getAmSignInStatus() {
        return amSignInStatus;
    }

    public void setAmSignInStatus(Integer amSignInStatus) {
        this.amSignInStatus = amSignInStatus;
    }

    public Integer getAmSignOutStatus() {
        return amSignOutStatus;
    }

    public void setAmSignOutStatus(Integer amSignOutStatus) {
        this.amSignOutStatus = amSignOutStatus;
    }

    public Integer getPmSignInStatus() {
        return pmSignInStatus;
    }

    public void setPmSignInStatus(Integer pmSignInStatus) {
        this.pmSignInStatus = pmSignInStatus;
    }

    public Integer getPmSignOutStatus() {
        return pmSignOutStatus;
    }

    public void setPmSignOutStatus(Integer pmSignOutStatus) {
        this.pmSignOutStatus = pmSignOutStatus;
    }

    public String getAmSignInStatusText() {
        return amSignInStatusText;
    }

    public void setAmSignInStatusText(String amSignInStatusText) {
        this.amSignInStatusText = amSignInStatusText;
    }

    public String getAmSignOutStatusText() {
        return amSignOutStatusText;
    }

    public void setAmSignOutStatusText(String amSignOutStatusText) {
        this.amSignOutStatusText = amSignOutStatusText;
    }

    public String getPmSignInStatusText() {
        return pmSignInStatusText;
    }

    public void setPmSignInStatusText(String pmSignInStatusText) {
        this.pmSignInStatusText = pmSignInStatusText;
    }

    public String getPmSignOutStatusText() {
        return pmSignOutStatusText;
    }

    public void setPmSignOutStatusText(String pmSignOutStatusText) {
        this.pmSignOutStatusText = pmSignOutStatusText;
    }

    public String getHandleText() {
        return handleText;
    }

    public void setHandleText(String handleText) {
        this.handleText = handleText;
    }

    public Integer getPositionCount() {
        return positionCount;
    }

    public void setPositionCount(Integer positionCount) {
        this.positionCount = positionCount;
    }

    public String getPersonPunchStatusText() {
        return personPunchStatusText;
    }

    public void setPersonPunchStatusText(String personPunchStatusText) {
        this.personPunchStatusText = personPunchStatusText;
    }

    public String getAmSignInOpenId() {
        return amSignInOpenId;
    }

    public void setAmSignInOpenId(String amSignInOpenId) {
        this.amSignInOpenId = amSignInOpenId;
    }

    public String getAmSignOutOpenId() {
        return amSignOutOpenId;
    }

    public void setAmSignOutOpenId(String amSignOutOpenId) {
        this.amSignOutOpenId = amSignOutOpenId;
    }

    public String getPmSignInOpenId() {
        return pmSignInOpenId;
    }

    public void setPmSignInOpenId(String pmSignInOpenId) {
        this.pmSignInOpenId = pmSignInOpenId;
    }

    public String getPmSignOutOpenId() {
        return pmSignOutOpenId;
    }

    public void setPmSignOutOpenId(String pmSignOutOpenId) {
        this.pmSignOutOpenId = pmSignOutOpenId;
    }

    public List<AttendanceDto> getAttendanceList() {
        return attendanceList;
    }

    public void setAttendanceList(List<AttendanceDto> attendanceList) {
        this.attendanceList = attendanceList;
    }

    public String getAttendanceIds() {
        return attendanceIds;
    }

    public void setAttendanceIds(String attendanceIds) {
        this.attendanceIds = attendanceIds;
    }
}
