/*
 * Declares the persistence operations a manager offers for one FormData subtype. These cover
 * counting, deleting, existence checks, lookup by id, sorted, paged and Specification-filtered
 * queries, and saving single entities or batches.
 */
package com.pelnenia.extension.customform.form;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.domain.Specification;

public interface FormDataManagerI<T extends FormData>{

	  long count();

	  long count(Specification<T> spec);

	  void delete(T entity);

	  void delete(Iterable<? extends T> entities);

	  void deleteAll();

	  /**
	   * Entities are addressed by String ids throughout, in delete, exists, findAll and findOne.
	   */
	  void delete(String id);

	  boolean exists(String id);

	  Iterable<T> findAll();

	  Iterable<T> findAll(Iterable<String> ids);

	  Iterable<T> findAll(Sort sort);

	  Page<T> findAll(Pageable pageable);

	  List<T> findAll(Specification<T> spec);

	  Page<T> findAll(Specification<T> spec, Pageable pageable);

	  List<T> findAll(Specification<T> spec, Sort sort);

	  T findOne(Specification<T> spec);

	  T findOne(String id);

	  <S extends T> S save(S entity);

	  <S extends T> Iterable<S> save(Iterable<S> entities);

}
