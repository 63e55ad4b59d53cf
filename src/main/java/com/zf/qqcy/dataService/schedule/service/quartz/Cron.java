package com.zf.qqcy.dataService.schedule.service.quartz;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * A scheduled job of the schedule service, as the site service lists them (getAllCron).
 */
@XmlRootElement(name = "Cron", namespace = "http://core.pelnenia.com")
public class Cron implements Serializable {

}
