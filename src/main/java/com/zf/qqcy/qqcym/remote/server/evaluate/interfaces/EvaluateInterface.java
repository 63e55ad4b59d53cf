package com.zf.qqcy.qqcym.remote.server.evaluate.interfaces;

import org.oasisopen.sca.annotation.Remotable;

/**
 * 描述: 车辆评估
 */
@Remotable
public interface EvaluateInterface {
	
}
