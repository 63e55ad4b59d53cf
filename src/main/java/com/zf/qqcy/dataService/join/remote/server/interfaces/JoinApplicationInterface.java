/*
 * Declares the remote contract for join applications, exposed both as an SCA remotable service and
 * as JAX-RS POST resources. Each operation has its own path segment and accepts and returns JSON
 * or UTF-8 XML, so its DTOs must serialize in both forms. Paging and counting take the same
 * SearchFilter. A caller can therefore use one filter to fetch pages with findByFilter and get the
 * total with findCount.
 */
package com.zf.qqcy.dataService.join.remote.server.interfaces;

import com.pelnenia.core.modules.entity.dto.PageResult;
import com.pelnenia.core.modules.entity.dto.SearchFilter;
import com.pelnenia.core.modules.entity.dto.wrap.ValueWrap;
import com.zf.qqcy.dataService.common.dto.WSResult;
import com.zf.qqcy.dataService.join.remote.dto.JoinApplicationDto;

import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

import org.oasisopen.sca.annotation.Remotable;

@Remotable
public interface JoinApplicationInterface{
  @POST
  @Path("save")
  @Consumes({"application/json", "application/xml;charset=UTF-8"})
  @Produces({"application/json", "application/xml;charset=UTF-8"})
  public WSResult<JoinApplicationDto> save(JoinApplicationDto joinApplicationDto);

  @POST
  @Path("findByFilter")
  @Consumes({"application/json", "application/xml;charset=UTF-8"})
  @Produces({"application/json", "application/xml;charset=UTF-8"})
  public PageResult<JoinApplicationDto> findByFilter(SearchFilter search);

  @POST
  @Path("approve")
  @Consumes({"application/json", "application/xml;charset=UTF-8"})
  @Produces({"application/json", "application/xml;charset=UTF-8"})
  public WSResult<String> approve(List<String> ids);

  @POST
  @Path("findCount")
  @Consumes({"application/json", "application/xml;charset=UTF-8"})
  @Produces({"application/json", "application/xml;charset=UTF-8"})
  public ValueWrap<Long> findCount(SearchFilter search);
}
