/*
 * Stores four Person rows once per class through the "specs" persistence unit, then turns filter
 * maps into criteria predicates with JpaSpecifications. Each filter key is an operator, optionally
 * preceded by "OR_", followed by a field name. find runs the predicate over the shared
 * EntityManager and returns the ids sorted, so a test can compare them with a fixed list. The
 * factory and manager are static, opened in store and closed in close, and the tests only read the
 * rows.
 */
package com.pelnenia.core.modules.persistence.query;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Id;
import javax.persistence.Persistence;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Root;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class JpaSpecificationsTest {

	@Entity
	public static class Person {
		@Id
		public String id;
		public String name;
		public Integer age;

		/**
		 * JPA needs a public no-argument constructor to build the entities it reads back.
		 */
		public Person() {
		}

		Person(String id, String name, Integer age) {
			this.id = id;
			this.name = name;
			this.age = age;
		}
	}

	private static EntityManagerFactory factory;
	private static EntityManager em;

	@BeforeClass
	public static void store() {
		// "specs" must name a persistence unit on the test classpath, and that unit must include
		// this entity.
		factory = Persistence.createEntityManagerFactory("specs");
		em = factory.createEntityManager();
		em.getTransaction().begin();
		em.persist(new Person("1", "Anna", 25));
		em.persist(new Person("2", "Hannes", 45));
		em.persist(new Person("3", "Jan", 35));
		em.persist(new Person("4", "Otto", 30));
		em.getTransaction().commit();
	}

	@AfterClass
	public static void close() {
		em.close();
		factory.close();
	}

	private List<String> find(Map<String, Object> filter) {
		CriteriaBuilder builder = em.getCriteriaBuilder();
		CriteriaQuery<Person> query = builder.createQuery(Person.class);
		Root<Person> root = query.from(Person.class);
		query.where(JpaSpecifications.<Person>builderSpecification(filter).toPredicate(root, query, builder));
		// Sorting by id makes the result's order fixed, so it can be compared with Arrays.asList.
		query.orderBy(builder.asc(root.get("id")));
		List<String> ids = new ArrayList<String>();
		for (Person p : em.createQuery(query).getResultList()) {
			ids.add(p.id);
		}
		return ids;
	}

	@Test
	public void filterKeysBecomeTheQuerysConditions() {
		Map<String, Object> filter = new LinkedHashMap<String, Object>();
		filter.put("LIKE_name", "an");
		filter.put("BETWEEN_age", "20,40");
		// Only Jan (id 3) is expected. Hannes matches "an" but is 45, outside 20 to 40, and Anna
		// is not expected, so "an" must not match her capital "An".
		assertEquals(Arrays.asList("3"), find(filter));

		filter.clear();
		filter.put("IN_id", "2,4");
		filter.put("OR_LIKE_name", "nn");
		// IN_id gives ids 2 and 4, and OR_LIKE_name adds Anna and Hannes, giving 1, 2 and 4.
		// Joined with AND, the two conditions would give only 2.
		assertEquals(Arrays.asList("1", "2", "4"), find(filter));
	}

	/** Built for the entity's own class, the conditions give each matching row once. */
	@Test
	public void theEntityClassGivesEachMatchingRowOnce() {
		Map<String, Object> filter = new LinkedHashMap<String, Object>();
		filter.put("LIKE_name", "an");
		filter.put("OR_LIKE_name", "nn");
		CriteriaBuilder builder = em.getCriteriaBuilder();
		CriteriaQuery<Person> query = builder.createQuery(Person.class);
		Root<Person> root = query.from(Person.class);
		// "an" matches Hannes and Jan, and "nn" matches Anna and Hannes, so the count of 3 lists
		// Hannes only once.
		query.select(root).where(JpaSpecifications.<Person>builderSpecification(filter, Person.class).toPredicate(root, query, builder));
		assertEquals(3, em.createQuery(query).getResultList().size());
	}
}
