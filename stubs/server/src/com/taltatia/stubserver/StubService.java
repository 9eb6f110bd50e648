/*
 * Stand-in for the methods of the app's SOAP web service (Service.asmx, namespace
 * http://tempuri.org/): each remote method the app calls, computed from StubData and the request.
 * Replies are the JSON objects the app's com.taltatia.bean classes read ("Result" "true"/"false",
 * "ErrorMsg", and the method's data). Also stands in for the SMS gateway: codes are logged to
 * System.out and kept for the checks, never returned in a reply.
 */
package com.taltatia.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Function;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

import com.taltatia.stubserver.StubData.*;

/**
 * Every remote method reads or changes the shared StubData through call, which is synchronized, so
 * requests handled on different server threads run one at a time. Replies are ordered maps that
 * StubServer turns into JSON with Gson inside the SOAP result; the reply builders below fix the
 * key order and wrap data as a one-item or paged Data list. The uploads map is the only state read
 * from outside, by StubServer while it holds this object's lock.
 */
final class StubService {

	/**
	 * StubServer sends this message back as a soap:Client fault, not as a JSON reply.
	 */
	static final class UnknownMethodException extends Exception {
		private static final long serialVersionUID = 1L;

		UnknownMethodException(String method) {
			super("Server did not recognize the value of HTTP Header SOAPAction: http://tempuri.org/" + method + ".");
		}
	}

	/** Video SDK account the lessons are published under (the video stand-in reads them back). */
	static final String CC_USER_ID = "stubccuser";
	/**
	 * Handed to the client in every lesson's CCAPIKey, next to CC_USER_ID.
	 */
	static final String CC_API_KEY = "stubccapikey";
	/** TripleDes key of the client's AppUtils.encrypt/decrypt (DESede/ECB/PKCS5Padding, Base64 text). */
	static final byte[] DES_KEY = "taltatia.zsgl.desede.key".getBytes(StandardCharsets.UTF_8);
	/**
	 * Prefix of every SMS text; lastSmsCode pulls the six digits out of texts built with it.
	 */
	static final String SMS_SIGN = "【示例科技】";

	private final StubData d;
	/**
	 * Host part of the request being handled. call sets it first and url reads it, so file URLs
	 * point at whatever host and port the client used.
	 */
	private String base;
	/**
	 * One counter for every generated id: avatars, paper instances, error entries, comments and
	 * versions. ++seq makes the first id 1001, and a reset builds a new service whose counter
	 * starts over.
	 */
	private int seq = 1000;
	private final Random random = new Random();
	/** Codes waiting for their check: user name (password reset) or mobile (binding) -> code. */
	private final Map<String, String> pendingCodes = new HashMap<String, String>();
	/** Last SMS text sent, by user name and by mobile. */
	final Map<String, String> lastSms = new HashMap<String, String>();
	/** Uploaded avatars: file name -> bytes, served under /files/. */
	final Map<String, byte[]> uploads = new HashMap<String, byte[]>();

	StubService(StubData d) {
		this.d = d;
	}

	/**
	 * Method names match case-sensitively. Parameter names come in a case-insensitive map built by
	 * StubServer, so arg(p, "userid") and arg(p, "userId") find the same value, and a missing
	 * parameter reads as "".
	 */
	synchronized Map<String, Object> call(String method, Map<String, String> p, String base)
			throws UnknownMethodException {
		this.base = base;
		switch (method) {
		// account
		case "UserLogin": return userLogin(p);
		case "SMSSendByUserName": return smsSendByUserName(p);
		case "ResetPassword": return resetPassword(p);
		case "ChangePassword": return changePassword(p);
		case "GetUserInfo": return getUserInfo(p);
		case "BindMobilSMSSend": return bindMobileSmsSend(p);
		case "BindMobile": return bindMobile(p);
		case "BindEmail": return bindEmail(p);
		case "UploadHeadImage": return uploadHeadImage(p);
		case "InsertSuggest": return insertSuggest(p);
		case "BindPushUser": return bindPushUser(p);
		// points
		case "GetUserRegionCountInfo": return getUserRegionCountInfo(p);
		case "SetUserHYDIntegral": return setUserHydIntegral(p);
		// courses
		case "GetCourseCategoryList": return getCourseCategoryList(p);
		case "GetCourseBoxListByUserId": return getCourseBoxList(p);
		case "GetCourseListByCourseBoxId": return getCourseList(p);
		case "AddCourseStudyRecord": return addCourseStudyRecord(p);
		case "GetCourseCommentList": return getCourseCommentList(p);
		case "AddCourseComment": return addCourseComment(p);
		case "GetRelatedCourseBoxList": return getRelatedCourseBoxList(p);
		case "CollectCourse": return collectCourse(p);
		case "GetCollectList": return getCollectList(p);
		case "GetCourseTypeByUserId": return getCourseTypeByUserId(p);
		case "GetCourseRecordList": return getCourseRecordList(p);
		case "DeleteCourseRecord": return deleteCourseRecord(p);
		case "DeleteCourseRecordList": return deleteCourseRecordList(p);
		case "GetCourseTestListByCourseId": return getCourseTestList(p);
		case "SubmitCourseTest": return submitCourseTest(p);
		// exercises
		case "GetPaperTypeByUserId": return getPaperTypeByUserId(p);
		case "GetPaperTestList": return getPaperTestList(p);
		case "GetQuestionListByPaperId": return getQuestionListByPaperId(p);
		case "SubmitPaper": return submitPaper(p);
		case "GetErrorQuestionTypeByUserId": return getErrorQuestionTypeByUserId(p);
		case "MyErrorQuestionList": return myErrorQuestionList(p);
		// news and notices
		case "GetNewsBannerList": return getNewsBannerList(p);
		case "GetNewsList": return getNewsList(p);
		// The news detail call and the push-info call both go through getNewsDetail, so opening a
		// pushed item also raises its Hits.
		case "GetNewsDetail": return getNewsDetail(arg(p, "infoId"));
		case "GetPushInfo": return getNewsDetail(arg(p, "relationId"));
		case "AddNewsComment": return addNewsComment(p);
		case "GetNewsCommentList": return getNewsCommentList(p);
		case "GetUserNoticeList": return getUserNoticeList(p);
		case "UpdateUserNoticesState": return updateUserNoticesState(p);
		case "GetUserNewInfo": return getUserNewInfo(p);
		// other
		case "GetDocumentList": return getDocumentList(p);
		case "GetVersionInfo": return getVersionInfo(p);
		default: throw new UnknownMethodException(method);
		}
	}

	// ---------------------------------------------------------------- account

	private Map<String, Object> userLogin(Map<String, String> p) {
		// The name and the password may each arrive plain or in the client's encrypted form;
		// userByName and passwordMatches try both forms.
		User u = userByName(arg(p, "userName"));
		if (u == null || !passwordMatches(u, arg(p, "passWord"))) {
			return fail("用户名或密码错误");
		}
		String now = now();
		// The Login points go to a user who has never logged in, or whose LastLogin falls on an
		// earlier calendar day (its first ten characters differ). Later logins on the same day
		// earn nothing.
		if (u.LastLogin == null || !day(now).equals(day(u.LastLogin))) {
			addPoints(u, "Login", 2); // first login of the day
		}
		// PrevLogin keeps the previous login time for GetUserNewInfo, which counts the news
		// published after it.
		u.PrevLogin = u.LastLogin;
		u.LastLogin = now;
		// The push ids are replaced only when a baiduUserId is sent; an empty one leaves the
		// stored pair unchanged.
		if (!arg(p, "baiduUserId").isEmpty()) {
			u.BaiduUserId = arg(p, "baiduUserId");
			u.BaiduChannelId = arg(p, "baiduChannelId");
		}
		return data(userInfo(u));
	}

	private Map<String, Object> getUserInfo(Map<String, String> p) {
		User u = userById(arg(p, "userId"));
		return u == null ? noUser() : data(userInfo(u));
	}

	private Map<String, Object> smsSendByUserName(Map<String, String> p) {
		User u = userByName(arg(p, "userName"));
		if (u == null) {
			return fail("用户名不存在");
		}
		if (s(u.Mobile).isEmpty()) {
			return fail("该账号未绑定手机号码，请联系管理员");
		}
		// The code is keyed by user name, so ResetPassword must name the same user; the text
		// itself goes to the bound mobile.
		sendSms(u.Mobile, u.UserName, u.UserName);
		Map<String, Object> info = new LinkedHashMap<String, Object>();
		info.put("UserName", u.UserName);
		// An 11-digit mobile keeps its first three and last four digits, with "****" over the four
		// in between. A number of seven characters or fewer is returned whole.
		info.put("Mobile", u.Mobile.length() > 7 ? u.Mobile.substring(0, 3) + "****" + u.Mobile.substring(7) : u.Mobile);
		return data(info);
	}

	private Map<String, Object> resetPassword(Map<String, String> p) {
		User u = userByName(arg(p, "userName"));
		if (u == null) {
			return fail("用户名不存在");
		}
		// A wrong code fails and leaves the pending code in place. A right code is removed, so it
		// works only once.
		if (!checkCode(u.UserName, arg(p, "code"))) {
			return fail("验证码错误或已失效");
		}
		// The new password may arrive encrypted; plain decrypts it when it can. It is stored as
		// plain text so that later logins can match either form.
		String password = plain(arg(p, "newPsw"));
		if (password.isEmpty()) {
			return fail("新密码不能为空");
		}
		u.Password = password;
		return ok();
	}

	private Map<String, Object> changePassword(Map<String, String> p) {
		User u = userById(arg(p, "userId"));
		if (u == null) {
			return noUser();
		}
		if (!passwordMatches(u, arg(p, "oldPassword"))) {
			return fail("原密码错误");
		}
		String password = plain(arg(p, "newPassword"));
		if (password.isEmpty()) {
			return fail("新密码不能为空");
		}
		u.Password = password;
		return ok();
	}

	private Map<String, Object> bindMobileSmsSend(Map<String, String> p) {
		User u = userByName(arg(p, "userName"));
		String mobile = arg(p, "mobile");
		if (u == null) {
			return fail("用户名不存在");
		}
		// Accepts only 11 digits that start with 1.
		if (!mobile.matches("1\\d{10}")) {
			return fail("手机号码格式不正确");
		}
		// The user's own current mobile is skipped, so binding the same number again is allowed; a
		// number held by another account blocks the send.
		for (User other : d.users) {
			if (other != u && mobile.equals(other.Mobile)) {
				return fail("该手机号码已被其他账号绑定");
			}
		}
		// Here the code is keyed by the mobile, so BindMobile must be called with the same number
		// the code was sent to.
		sendSms(mobile, u.UserName, mobile);
		return ok();
	}

	private Map<String, Object> bindMobile(Map<String, String> p) {
		User u = userById(arg(p, "userId"));
		String mobile = arg(p, "mobile");
		if (u == null) {
			return noUser();
		}
		if (!checkCode(mobile, arg(p, "code"))) {
			return fail("验证码错误或已失效");
		}
		u.Mobile = mobile;
		return ok();
	}

	private Map<String, Object> bindEmail(Map<String, String> p) {
		User u = userById(arg(p, "userId"));
		String email = arg(p, "newEmail");
		if (u == null) {
			return noUser();
		}
		if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
			return fail("邮箱格式不正确");
		}
		u.Email = email;
		return ok();
	}

	private Map<String, Object> uploadHeadImage(Map<String, String> p) {
		User u = userById(arg(p, "userId"));
		if (u == null) {
			return noUser();
		}
		// Base64 that cannot be decoded gives null, which is refused the same way as empty data.
		byte[] image = unbase64(arg(p, "headImg"));
		if (image == null || image.length == 0) {
			return fail("头像数据无效");
		}
		// JPEG data starts with the bytes FF D8. Any other data is named .png, and StubServer
		// picks the content type from that suffix.
		boolean jpeg = image.length > 1 && (image[0] & 0xff) == 0xff && (image[1] & 0xff) == 0xd8;
		// The counter gives every upload a new file name, e.g. avatar_<UserId>_1001.png for the
		// first generated id.
		String name = "avatar_" + u.UserId + "_" + (++seq) + (jpeg ? ".jpg" : ".png");
		uploads.put(name, image);
		u.Avatar = name;
		Map<String, Object> reply = ok();
		// The reply carries the new avatar's absolute URL on the host of this request.
		reply.put("Image", url(name));
		return reply;
	}

	private Map<String, Object> insertSuggest(Map<String, String> p) {
		User u = userById(arg(p, "userId"));
		if (u == null) {
			return noUser();
		}
		if (arg(p, "suggestContent").isEmpty()) {
			return fail("反馈内容不能为空");
		}
		Suggestion suggestion = new Suggestion();
		suggestion.UserId = u.UserId;
		suggestion.Email = arg(p, "email");
		suggestion.Content = arg(p, "suggestContent");
		suggestion.Date = now();
		d.suggestions.add(suggestion);
		return ok();
	}

	private Map<String, Object> bindPushUser(Map<String, String> p) {
		User u = userById(arg(p, "userId"));
		if (u == null) {
			return noUser();
		}
		u.BaiduUserId = arg(p, "baiduUserId");
		u.BaiduChannelId = arg(p, "baiduChannelId");
		return ok();
	}

	// ---------------------------------------------------------------- points

	private Map<String, Object> getUserRegionCountInfo(Map<String, String> p) {
		User u = userById(arg(p, "userId"));
		return u == null ? noUser() : data(pointsInfo(u));
	}

	private Map<String, Object> setUserHydIntegral(Map<String, String> p) {
		User u = userById(arg(p, "userId"));
		if (u == null) {
			return noUser();
		}
		// A missing, non-numeric, zero or negative IntegralNum is refused. A positive value is
		// stored as one HYD point record, and the reply carries the new totals.
		int num = number(arg(p, "IntegralNum"), 0);
		if (num <= 0) {
			return fail("积分数值无效");
		}
		addPoints(u, "HYD", num);
		return data(pointsInfo(u));
	}

	// ---------------------------------------------------------------- courses

	private Map<String, Object> getCourseCategoryList(Map<String, String> p) {
		// With no used list, every course category follows the "全部" entry.
		return userById(arg(p, "userId")) == null ? noUser() : list(categories(d.courseCategories, null));
	}

	private Map<String, Object> getCourseBoxList(Map<String, String> p) {
		User u = userById(arg(p, "userId"));
		if (u == null) {
			return noUser();
		}
		String category = arg(p, "categoryId");
		List<CourseBox> boxes = new ArrayList<CourseBox>();
		for (CourseBox box : d.courseBoxes) {
			// An empty categoryId or "0" selects every box.
			if (all(category) || category.equals(box.CategoryId)) {
				boxes.add(box);
			}
		}
		newestFirst(boxes, x -> x.PublishDate);
		List<Object> items = new ArrayList<Object>();
		for (CourseBox box : boxes) {
			Map<String, Object> m = new LinkedHashMap<String, Object>();
			List<Lesson> lessons = lessonsOf(box.CourseBoxId);
			int required = 0, studied = 0;
			for (Lesson lesson : lessons) {
				// LearnCount counts the lessons with IsLearn "1" and NoLearnCount the rest.
				// Percent is the whole-number share of the box's lessons this user has a study
				// record for: 1 of 3 gives 100/3 = 33, and an empty box shows 0 instead of
				// dividing by zero.
				required += "1".equals(lesson.IsLearn) ? 1 : 0;
				studied += studyRecord(u, lesson.CourseId) != null ? 1 : 0;
			}
			m.put("CourseBoxId", box.CourseBoxId);
			m.put("Image", url(box.Image));
			m.put("CourseBoxName", box.CourseBoxName);
			m.put("LearnCount", String.valueOf(required));
			m.put("NoLearnCount", String.valueOf(lessons.size() - required));
			m.put("Percent", String.valueOf(lessons.isEmpty() ? 0 : studied * 100 / lessons.size()));
			m.put("PublishDate", s(box.PublishDate));
			m.put("Description", s(box.Description));
			items.add(m);
		}
		return paged(items, p);
	}

	private Map<String, Object> getCourseList(Map<String, String> p) {
		User u = userById(arg(p, "userId"));
		if (u == null) {
			return noUser();
		}
		// Unlike the box list, an unknown box id is an error here, not an empty list.
		if (box(arg(p, "courseBoxId")) == null) {
			return fail("课程不存在");
		}
		List<Object> items = new ArrayList<Object>();
		for (Lesson lesson : lessonsOf(arg(p, "courseBoxId"))) {
			items.add(lessonInfo(lesson, u));
		}
		return list(items);
	}

	private Map<String, Object> addCourseStudyRecord(Map<String, String> p) {
		User u = userById(arg(p, "userId"));
		Lesson lesson = lesson(arg(p, "courseId"));
		if (u == null) {
			return noUser();
		}
		if (lesson == null) {
			return fail("课件不存在");
		}
		// There is one record per user and lesson. The first play adds the record and earns 1
		// Course point; later plays only move its Date.
		Collect record = studyRecord(u, lesson.CourseId);
		if (record == null) {
			record = new Collect();
			record.UserId = u.UserId;
			record.CourseBoxId = lesson.CourseBoxId;
			record.CourseId = lesson.CourseId;
			d.studyRecords.add(record);
			addPoints(u, "Course", 1); // first study of a lesson
		}
		record.Date = now();
		return ok();
	}

	private Map<String, Object> getCourseCommentList(Map<String, String> p) {
		// Reading comments needs no user, only an existing lesson.
		if (lesson(arg(p, "courseId")) == null) {
			return fail("课件不存在");
		}
		List<Object> items = new ArrayList<Object>();
		for (Comment c : commentsOf(d.courseComments, arg(p, "courseId"))) {
			User author = userById(c.UserId);
			Map<String, Object> m = new LinkedHashMap<String, Object>();
			m.put("UserName", displayName(author));
			// An author no longer in the data gets an empty name and an empty image.
			m.put("Image", url(author == null ? "" : author.Avatar));
			m.put("CreateDate", minutes(c.Date));
			m.put("Content", c.Content);
			items.add(m);
		}
		return paged(items, p);
	}

	private Map<String, Object> addCourseComment(Map<String, String> p) {
		User u = userById(arg(p, "userId"));
		if (u == null) {
			return noUser();
		}
		if (lesson(arg(p, "courseId")) == null) {
			return fail("课件不存在");
		}
		if (arg(p, "content").isEmpty()) {
			return fail("评论内容不能为空");
		}
		d.courseComments.add(comment(arg(p, "courseId"), u, arg(p, "content")));
		return ok();
	}

	private Map<String, Object> getRelatedCourseBoxList(Map<String, String> p) {
		CourseBox box = box(arg(p, "courseBoxId"));
		if (box == null) {
			return fail("课程不存在");
		}
		List<Object> items = new ArrayList<Object>();
		for (String id : box.Related) {
			CourseBox related = box(id);
			if (related == null) {
				continue;
			}
			List<Lesson> lessons = lessonsOf(related.CourseBoxId);
			int studied = 0;
			for (Lesson lesson : lessons) {
				// No user is given, so a lesson counts as studied once any user has a study record
				// for it; the break keeps one lesson from counting twice.
				for (Collect record : d.studyRecords) {
					if (lesson.CourseId.equals(record.CourseId)) {
						studied++;
						break;
					}
				}
			}
			Map<String, Object> m = new LinkedHashMap<String, Object>();
			m.put("CourseBoxId", related.CourseBoxId);
			m.put("CourseBoxName", related.CourseBoxName);
			m.put("Description", s(related.Description));
			m.put("Image", url(related.Image));
			// As in getCourseList, a box in the seed data is open to every user.
			m.put("IsLook", "1");
			m.put("Percent", String.valueOf(lessons.isEmpty() ? 0 : studied * 100 / lessons.size()));
			m.put("PublishDate", s(related.PublishDate));
			items.add(m);
		}
		return paged(items, p);
	}

	private Map<String, Object> collectCourse(Map<String, String> p) {
		User u = userById(arg(p, "userId"));
		Lesson lesson = lesson(arg(p, "courseId"));
		if (u == null) {
			return noUser();
		}
		if (lesson == null) {
			return fail("课件不存在");
		}
		Collect collect = collect(u, lesson.CourseId);
		// isCollect "1" adds the lesson to the user's collection, and any other value removes it.
		// Adding a lesson twice, or removing one that is not collected, fails.
		if ("1".equals(arg(p, "isCollect"))) {
			if (collect != null) {
				return fail("已经收藏过该课件");
			}
			collect = new Collect();
			collect.UserId = u.UserId;
			collect.CourseBoxId = lesson.CourseBoxId;
			collect.CourseId = lesson.CourseId;
			collect.Date = now();
			d.collects.add(collect);
		} else {
			if (collect == null) {
				return fail("没有收藏该课件");
			}
			d.collects.remove(collect);
		}
		return ok();
	}

	private Map<String, Object> getCollectList(Map<String, String> p) {
		User u = userById(arg(p, "userId"));
		if (u == null) {
			return noUser();
		}
		List<Collect> collects = new ArrayList<Collect>();
		for (Collect c : d.collects) {
			// Entries whose lesson is gone are skipped, so lessonInfo below always gets a lesson.
			if (u.UserId.equals(c.UserId) && lesson(c.CourseId) != null) {
				collects.add(c);
			}
		}
		sortByDateDesc(collects);
		List<Object> items = new ArrayList<Object>();
		for (Collect c : collects) {
			items.add(lessonInfo(lesson(c.CourseId), u));
		}
		return paged(items, p);
	}

	private Map<String, Object> getCourseTypeByUserId(Map<String, String> p) {
		User u = userById(arg(p, "userId"));
		if (u == null) {
			return noUser();
		}
		// Collects the category of every box the user has studied in. Duplicates make no
		// difference because categories only tests membership; only these categories follow "全部".
		List<String> used = new ArrayList<String>();
		for (Collect record : d.studyRecords) {
			CourseBox box = box(record.CourseBoxId);
			if (u.UserId.equals(record.UserId) && box != null) {
				used.add(box.CategoryId);
			}
		}
		return list(categories(d.courseCategories, used));
	}

	private Map<String, Object> getCourseRecordList(Map<String, String> p) {
		User u = userById(arg(p, "userId"));
		if (u == null) {
			return noUser();
		}
		String category = arg(p, "categoryId");
		List<Collect> records = new ArrayList<Collect>();
		for (Collect record : d.studyRecords) {
			CourseBox box = box(record.CourseBoxId);
			// Records whose box or lesson is gone are left out, so the look-ups inside the loop
			// below find them.
			if (u.UserId.equals(record.UserId) && box != null && lesson(record.CourseId) != null
					&& (all(category) || category.equals(box.CategoryId))) {
				records.add(record);
			}
		}
		sortByDateDesc(records);
		List<Object> items = new ArrayList<Object>();
		for (Collect record : records) {
			Lesson lesson = lesson(record.CourseId);
			Map<String, Object> m = new LinkedHashMap<String, Object>();
			m.put("CourseBoxId", lesson.CourseBoxId);
			m.put("CourseId", lesson.CourseId);
			m.put("CourseName", lesson.CourseName);
			m.put("Image", url(box(lesson.CourseBoxId).Image));
			m.put("IsStudy", "1");
			m.put("IsLearn", s(lesson.IsLearn));
			m.put("LecturerName", s(lesson.LecturerName));
			// PlayDate is the last play in seconds since 1970, computed by seconds.
			m.put("PlayDate", String.valueOf(seconds(record.Date)));
			m.put("PublishDate", s(lesson.PublishDate));
			m.put("CCVideoId", s(lesson.CCVideoId));
			m.put("CCUserId", CC_USER_ID);
			m.put("IsCollect", collect(u, lesson.CourseId) != null ? "1" : "0");
			m.put("Summary", s(lesson.Summary));
			m.put("CourseTime", s(lesson.CourseTime));
			items.add(m);
		}
		return paged(items, p);
	}

	private Map<String, Object> deleteCourseRecord(Map<String, String> p) {
		User u = userById(arg(p, "userId"));
		if (u == null) {
			return noUser();
		}
		Collect record = studyRecord(u, arg(p, "courseId"));
		if (record == null) {
			return fail("没有该学习记录");
		}
		d.studyRecords.remove(record);
		return ok();
	}

	private Map<String, Object> deleteCourseRecordList(Map<String, String> p) {
		User u = userById(arg(p, "userId"));
		if (u == null) {
			return noUser();
		}
		// Removing through the iterator avoids a ConcurrentModificationException while the list is
		// walked; every record of this user is removed.
		for (Iterator<Collect> it = d.studyRecords.iterator(); it.hasNext();) {
			if (u.UserId.equals(it.next().UserId)) {
				it.remove();
			}
		}
		return ok();
	}

	private Map<String, Object> getCourseTestList(Map<String, String> p) {
		User u = userById(arg(p, "userId"));
		Lesson lesson = lesson(arg(p, "courseId"));
		if (u == null) {
			return noUser();
		}
		if (lesson == null) {
			return fail("课件不存在");
		}
		List<Object> questions = new ArrayList<Object>();
		for (Question q : lesson.Exercise) {
			List<Object> options = new ArrayList<Object>();
			for (Option o : q.Options) {
				Map<String, Object> m = new LinkedHashMap<String, Object>();
				// Option ids take the form <QuestionId>_<Code>, the same as for paper questions
				// and error questions.
				m.put("AnswerId", q.QuestionId + "_" + o.Code);
				m.put("IsCorrect", o.Correct ? "1" : "0");
				m.put("Main", o.Content); // class-exercise options are shown as they come
				m.put("QuestionId", q.QuestionId);
				m.put("Selection", o.Code);
				options.add(m);
			}
			Map<String, Object> m = new LinkedHashMap<String, Object>();
			m.put("QuestionId", q.QuestionId);
			m.put("ConcreteType", q.ConcreteType);
			m.put("Main", s(q.Main)); // class exercises read Main as it comes
			m.put("Analysis", s(q.Analysis)); // shown raw as the correct option's comment
			m.put("QuestionAnswerList", options);
			questions.add(m);
		}
		ClassTest test = classTest(u, lesson.CourseId);
		List<Object> answers = new ArrayList<Object>();
		if (test != null) {
			for (Answer a : test.Answers) {
				Map<String, Object> m = new LinkedHashMap<String, Object>();
				// In saved class answers, AnswerId holds the plain question id and Code holds the
				// graded letters without separators.
				m.put("AnswerId", a.QuestionId);
				m.put("Code", a.Answer);
				m.put("CorrectAnswer", a.Correct ? "1" : "0");
				m.put("Content", "");
				m.put("Comment", "");
				m.put("PointId", "");
				answers.add(m);
			}
		}
		Map<String, Object> reply = ok();
		// "1" once this user has submitted the class test for this lesson.
		reply.put("isanswer", test != null ? "1" : "0");
		reply.put("QuestionJson", questions);
		reply.put("answerlist", answers);
		return reply;
	}

	private Map<String, Object> submitCourseTest(Map<String, String> p) {
		User u = userById(arg(p, "userId"));
		Lesson lesson = lesson(arg(p, "courseId"));
		if (u == null) {
			return noUser();
		}
		if (lesson == null) {
			return fail("课件不存在");
		}
		// "questionId-userAnswer-correctAnswer-1|0-score" joined by "#"; graded here again.
		Map<String, String> given = new HashMap<String, String>();
		// Only the first two fields are used; the client's own verdict and score are ignored. For
		// example "q1-A-A-1-5#q2-B-C-0-0" gives q1 -> "A" and q2 -> "B". Entries with fewer than
		// two fields or a blank id are skipped, and a repeated id keeps its last answer.
		for (String entry : arg(p, "testInfoRecord").split("#")) {
			String[] parts = entry.split("-", -1);
			if (parts.length >= 2 && !parts[0].trim().isEmpty()) {
				given.put(parts[0].trim(), parts[1]);
			}
		}
		if (given.isEmpty()) {
			return fail("没有答题记录");
		}
		// There is one class test per user and lesson; a new submission overwrites the stored
		// answers and counts.
		ClassTest test = classTest(u, lesson.CourseId);
		if (test == null) {
			test = new ClassTest();
			test.UserId = u.UserId;
			test.CourseBoxId = lesson.CourseBoxId;
			test.CourseId = lesson.CourseId;
			d.classTests.add(test);
		}
		// grade covers every exercise question, so an unanswered one counts as an error. With
		// three questions and one right answer given, CorrectCount is 1 and ErrorCount is 2.
		test.Answers = grade(lesson.Exercise, given);
		test.CorrectCount = 0;
		for (Answer a : test.Answers) {
			test.CorrectCount += a.Correct ? 1 : 0;
		}
		test.ErrorCount = test.Answers.size() - test.CorrectCount;
		test.Date = now();
		Map<String, Object> reply = ok();
		reply.put("CorrectCount", String.valueOf(test.CorrectCount));
		reply.put("ErrorCount", String.valueOf(test.ErrorCount));
		return reply;
	}

	// ---------------------------------------------------------------- exercises

	private Map<String, Object> getPaperTypeByUserId(Map<String, String> p) {
		return userById(arg(p, "userId")) == null ? noUser() : list(categories(d.paperCategories, null));
	}

	private Map<String, Object> getPaperTestList(Map<String, String> p) {
		User u = userById(arg(p, "userId"));
		if (u == null) {
			return noUser();
		}
		String category = arg(p, "categoryId");
		List<Paper> papers = new ArrayList<Paper>();
		for (Paper paper : d.papers) {
			if (all(category) || category.equals(paper.CategoryId)) {
				papers.add(paper);
			}
		}
		newestFirst(papers, x -> x.PublishDate);
		List<Object> items = new ArrayList<Object>();
		for (Paper paper : papers) {
			// The score, time and instance id shown are those of the user's latest attempt, or
			// empty when there is none.
			PaperInstance instance = latestInstance(u, paper.PaperId);
			Map<String, Object> m = new LinkedHashMap<String, Object>();
			m.put("PaperId", paper.PaperId);
			m.put("PaperInstanceId", instance == null ? "" : instance.PaperInstanceId);
			m.put("PaperName", paper.PaperName);
			m.put("TotalQuestion", String.valueOf(paper.Questions.size()));
			m.put("IsAnswer", instance == null ? "0" : "1");
			m.put("Score", instance == null ? "" : String.valueOf(instance.TotalScore));
			m.put("TestTime", instance == null ? "" : instance.Date);
			items.add(m);
		}
		return paged(items, p);
	}

	private Map<String, Object> getQuestionListByPaperId(Map<String, String> p) {
		User u = userById(arg(p, "userId"));
		Paper paper = paper(arg(p, "paperId"));
		if (u == null) {
			return noUser();
		}
		if (paper == null) {
			return fail("试卷不存在");
		}
		Map<String, Object> info = new LinkedHashMap<String, Object>();
		info.put("PaperId", paper.PaperId);
		info.put("PaperName", paper.PaperName);
		info.put("PaperCategory", s(paper.CategoryId));
		info.put("PublishDate", s(paper.PublishDate));
		info.put("PublishPerson", s(paper.PublishPerson));
		info.put("Difficulty", s(paper.Difficulty));
		info.put("TimeSet", s(paper.TimeSet));
		int total = 0;
		// Each row holds the key prefix in the reply, the ConcreteType text it collects, and the
		// per-question score text. A question of any other type is counted in TotalCount but goes
		// in no list and adds no score.
		String[][] types = {{"Judge", Q_JUDGE, paper.JudgeScore}, {"Single", Q_SINGLE, paper.SingleScore},
				{"Multi", Q_MULTI, paper.MultiScore}, {"Indefinite", Q_INDEFINITE, paper.IndefiniteScore}};
		for (String[] type : types) {
			List<Object> questions = new ArrayList<Object>();
			for (Question q : paper.Questions) {
				if (type[1].equals(q.ConcreteType)) {
					questions.add(paperQuestion(q));
				}
			}
			info.put(type[0] + "Count", String.valueOf(questions.size()));
			info.put(type[0] + "Score", String.valueOf(number(type[2], 0)));
			info.put(type[0] + "Questions", questions);
			// TotalScore sums count times score over the types: 5 judge questions at 2 and 10
			// single-choice at 3 give 40.
			total += questions.size() * number(type[2], 0);
		}
		info.put("CaseCount", "0");
		info.put("CaseScore", "0");
		info.put("TotalCount", String.valueOf(paper.Questions.size()));
		info.put("TotalScore", String.valueOf(total));

		List<Object> correct = new ArrayList<Object>();
		for (Question q : paper.Questions) {
			// The correct answers are letters with no separator, e.g. "AC", while the user's
			// answers below are joined with commas, e.g. "A,C".
			correct.add(userAnswer(q, correctLetters(q)));
		}
		Map<String, Object> answerJson = new LinkedHashMap<String, Object>();
		answerJson.put("PaperId", paper.PaperId);
		answerJson.put("Answers", correct);

		PaperInstance instance = null;
		// The loop keeps the last instance that matches the requested id, this user and this
		// paper. An id that is missing, or that belongs to someone else, falls back to the latest
		// attempt.
		for (PaperInstance pi : d.paperInstances) {
			if (pi.PaperInstanceId.equals(arg(p, "paperInstanceId")) && u.UserId.equals(pi.UserId)
					&& paper.PaperId.equals(pi.PaperId)) {
				instance = pi;
			}
		}
		if (instance == null) {
			instance = latestInstance(u, paper.PaperId);
		}
		List<Object> yourAnswer = new ArrayList<Object>();
		if (instance != null) {
			List<Object> answers = new ArrayList<Object>();
			for (Answer a : instance.Answers) {
				Question q = question(paper, a.QuestionId);
				if (q != null) {
					// join turns the stored letters into "A,C" and an unanswered question into "
					// ".
					answers.add(userAnswer(q, join(a.Answer, ",")));
				}
			}
			Map<String, Object> m = new LinkedHashMap<String, Object>();
			m.put("UserId", u.UserId);
			m.put("PaperId", paper.PaperId);
			m.put("PaperInstanceId", instance.PaperInstanceId);
			m.put("TotalScore", String.valueOf(instance.TotalScore));
			m.put("CorrectCount", String.valueOf(instance.CorrectCount));
			m.put("ErrorCount", String.valueOf(instance.ErrorCount));
			m.put("Answers", answers);
			yourAnswer.add(m);
		}
		Map<String, Object> reply = ok();
		reply.put("PaperJson", Collections.singletonList(info));
		reply.put("AnswerJson", Collections.singletonList(answerJson));
		reply.put("YourAnswer", yourAnswer);
		return reply;
	}

	/** The answeredJson of SubmitPaper (the client's UserSubmitAnswers). */
	static final class SubmittedPaper {
		String UserId, PaperId;
		List<Answer> Answers = new ArrayList<Answer>();
	}

	private Map<String, Object> submitPaper(Map<String, String> p) {
		SubmittedPaper submitted;
		try {
			// Gson returns null for empty text and throws JsonSyntaxException for malformed text;
			// both end in the same failure.
			submitted = new Gson().fromJson(arg(p, "answeredJson"), SubmittedPaper.class);
		} catch (JsonSyntaxException e) {
			submitted = null;
		}
		if (submitted == null) {
			return fail("提交的答卷无效");
		}
		// The user id inside the JSON may be plain or encrypted, as in the other calls.
		User u = userById(submitted.UserId);
		Paper paper = paper(submitted.PaperId);
		if (u == null) {
			return noUser();
		}
		if (paper == null) {
			return fail("试卷不存在");
		}
		Map<String, String> given = new HashMap<String, String>();
		if (submitted.Answers != null) {
			for (Answer a : submitted.Answers) {
				// A repeated QuestionId keeps its last answer; a missing id or answer becomes "".
				given.put(s(a.QuestionId), s(a.Answer));
			}
		}
		PaperInstance instance = null;
		for (PaperInstance pi : d.paperInstances) {
			if (pi.PaperInstanceId.equals(arg(p, "paperInstanceId")) && u.UserId.equals(pi.UserId)
					&& paper.PaperId.equals(pi.PaperId)) {
				instance = pi;
			}
		}
		// Sending the id of one of the user's own instances overwrites that instance; otherwise a
		// new attempt is added. The 5 Paper points come only with the user's first attempt at this
		// paper.
		if (instance == null) {
			if (latestInstance(u, paper.PaperId) == null) {
				addPoints(u, "Paper", 5); // first submission of this paper
			}
			instance = new PaperInstance();
			instance.PaperInstanceId = "pi" + (++seq);
			instance.UserId = u.UserId;
			instance.PaperId = paper.PaperId;
			d.paperInstances.add(instance);
		}
		instance.Answers = grade(paper.Questions, given);
		instance.TotalScore = 0;
		instance.CorrectCount = 0;
		instance.Date = now();
		for (Answer a : instance.Answers) {
			if (a.Correct) {
				instance.CorrectCount++;
				// Each correct answer adds the score for its question's type; a score text that is
				// not a number adds 0.
				instance.TotalScore += number(scoreOf(paper, question(paper, a.QuestionId)), 0);
			} else {
				// Every wrong or unanswered question goes into the user's error book.
				addErrorQuestion(u, paper, a);
			}
		}
		instance.ErrorCount = instance.Answers.size() - instance.CorrectCount;
		Map<String, Object> reply = ok();
		reply.put("PaperInstanceId", instance.PaperInstanceId);
		reply.put("TotalScore", String.valueOf(instance.TotalScore));
		reply.put("CorrectCount", String.valueOf(instance.CorrectCount));
		reply.put("ErrorCount", String.valueOf(instance.ErrorCount));
		return reply;
	}

	private Map<String, Object> getErrorQuestionTypeByUserId(Map<String, String> p) {
		User u = userById(arg(p, "userId"));
		if (u == null) {
			return noUser();
		}
		List<String> used = new ArrayList<String>();
		for (ErrorQuestion e : d.errorQuestions) {
			// Only categories of papers that still exist and hold error entries of this user
			// follow "全部".
			if (u.UserId.equals(e.UserId) && paper(e.PaperId) != null) {
				used.add(paper(e.PaperId).CategoryId);
			}
		}
		return list(categories(d.paperCategories, used));
	}

	private Map<String, Object> myErrorQuestionList(Map<String, String> p) {
		User u = userById(arg(p, "userId"));
		if (u == null) {
			return noUser();
		}
		String category = arg(p, "categoryId");
		// type filters on the ConcreteType text; an empty type means every type.
		String type = arg(p, "type");
		List<ErrorQuestion> errors = new ArrayList<ErrorQuestion>();
		for (ErrorQuestion e : d.errorQuestions) {
			Paper paper = paper(e.PaperId);
			// Entries whose paper or question is gone are dropped, so q is never null in the loop
			// below.
			Question q = paper == null ? null : question(paper, e.QuestionId);
			if (u.UserId.equals(e.UserId) && q != null && (all(category) || category.equals(paper.CategoryId))
					&& (type.isEmpty() || type.equals(q.ConcreteType))) {
				errors.add(e);
			}
		}
		newestFirst(errors, x -> x.Date);
		List<Object> items = new ArrayList<Object>();
		for (ErrorQuestion e : errors) {
			Question q = question(paper(e.PaperId), e.QuestionId);
			List<Object> options = new ArrayList<Object>();
			for (Option o : q.Options) {
				Map<String, Object> m = new LinkedHashMap<String, Object>();
				m.put("AnswerId", q.QuestionId + "_" + o.Code);
				m.put("IsCorrect", o.Correct ? "1" : "0");
				// Unlike class-test options, the option text in the error book is sent
				// Base64-encoded.
				m.put("Main", base64(o.Content)); // ErrorQuestionAnswerInfo.getMain decodes
				m.put("QuestionId", q.QuestionId);
				m.put("Selection", o.Code);
				options.add(m);
			}
			Map<String, Object> m = new LinkedHashMap<String, Object>();
			m.put("ErrorQuestionId", e.ErrorQuestionId);
			m.put("QuestionId", q.QuestionId);
			m.put("ConcreteType", q.ConcreteType);
			// QuestionTitle is the plain text; Main and Analysis are the same kind of fields,
			// Base64-encoded.
			m.put("QuestionTitle", q.Main);
			m.put("Main", base64(q.Main));
			m.put("Analysis", base64(q.Analysis));
			// Every question listed here was answered wrongly.
			m.put("IsCorrect", "0");
			m.put("SelectionAnswer", s(e.SelectionAnswer));
			// Only the day part of the last wrong answer is sent.
			m.put("CreateDate", day(e.Date));
			m.put("QuestionAnswerList", options);
			items.add(m);
		}
		return paged(items, p);
	}

	// ---------------------------------------------------------------- news and notices

	private Map<String, Object> getNewsBannerList(Map<String, String> p) {
		// showCount defaults to 4 when it is missing or not a number; 0 or less returns no items.
		int count = number(arg(p, "showCount"), 4);
		List<Object> items = new ArrayList<Object>();
		for (News n : newsByDate()) {
			if (n.Banner && items.size() < count) {
				items.add(newsItem(n));
			}
		}
		Map<String, Object> page = new LinkedHashMap<String, Object>();
		// Banners are not paged. The reply is a single page of at most showCount items, with
		// PageCount "0" when it is empty.
		page.put("PageCount", items.isEmpty() ? "0" : "1");
		page.put("InfoCount", String.valueOf(items.size()));
		page.put("InfoList", items);
		Map<String, Object> reply = list(Collections.<Object>singletonList(page));
		reply.put("time", now());
		return reply;
	}

	private Map<String, Object> getNewsList(Map<String, String> p) {
		List<Object> items = new ArrayList<Object>();
		for (News n : newsByDate()) {
			items.add(newsItem(n));
		}
		Map<String, Object> reply = paged(items, p);
		reply.put("time", now());
		return reply;
	}

	private Map<String, Object> getNewsDetail(String infoId) {
		News n = news(infoId);
		if (n == null) {
			return fail("该资讯不存在或已删除");
		}
		// Every detail view raises the hit count before the count is reported.
		n.Hits++;
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("Title", n.Title);
		m.put("PubDate", minutes(n.PubDate));
		m.put("Hits", String.valueOf(n.Hits));
		m.put("HotImage", url(n.HotImage));
		m.put("Image", url(n.Image));
		m.put("Content", s(n.Content));
		m.put("ShareContent", s(n.ShareContent));
		// The share link is news.html under /files/, with the item's id as the query.
		m.put("ShareLink", url("news.html?id=" + n.InfoId));
		m.put("RemarkCount", String.valueOf(commentsOf(d.newsComments, n.InfoId).size()));
		return data(m);
	}

	private Map<String, Object> addNewsComment(Map<String, String> p) {
		User u = userById(arg(p, "userId"));
		if (u == null) {
			return noUser();
		}
		if (news(arg(p, "infoId")) == null) {
			return fail("该资讯不存在或已删除");
		}
		// Text that is not Base64, or that decodes to blank, is refused as empty.
		byte[] bytes = unbase64(arg(p, "content")); // the client sends the text Base64-encoded
		String text = bytes == null ? "" : new String(bytes, StandardCharsets.UTF_8).trim();
		if (text.isEmpty()) {
			return fail("评论内容不能为空");
		}
		d.newsComments.add(comment(arg(p, "infoId"), u, text));
		return ok();
	}

	private Map<String, Object> getNewsCommentList(Map<String, String> p) {
		if (news(arg(p, "infoId")) == null) {
			return fail("该资讯不存在或已删除");
		}
		List<Object> items = new ArrayList<Object>();
		for (Comment c : commentsOf(d.newsComments, arg(p, "infoId"))) {
			User author = userById(c.UserId);
			Map<String, Object> m = new LinkedHashMap<String, Object>();
			m.put("UserName", displayName(author));
			m.put("HeadImg", url(author == null ? "" : author.Avatar));
			m.put("RemarkId", c.Id);
			m.put("Remark", c.Content);
			m.put("CreateDate", minutes(c.Date));
			items.add(m);
		}
		return paged(items, p);
	}

	private Map<String, Object> getUserNoticeList(Map<String, String> p) {
		// The client's lower-case "userid" still matches, since parameter names are
		// case-insensitive.
		User u = userById(arg(p, "userid"));
		if (u == null) {
			return noUser();
		}
		List<Notice> notices = noticesOf(u);
		newestFirst(notices, x -> x.Date);
		List<Object> items = new ArrayList<Object>();
		for (Notice n : notices) {
			Map<String, Object> m = new LinkedHashMap<String, Object>();
			// Type "1" refers to a course box and "2" to a paper. The title is 课程通知 only when the
			// box is found; every other notice is titled 试卷通知.
			CourseBox box = "1".equals(n.Type) ? box(n.SourceId) : null;
			Paper paper = "2".equals(n.Type) ? paper(n.SourceId) : null;
			// A paper notice counts as completed once the user has any attempt at that paper.
			PaperInstance instance = paper == null ? null : latestInstance(u, paper.PaperId);
			m.put("Notice_ID", n.Notice_ID);
			m.put("Notice_title", box != null ? "课程通知" : "试卷通知");
			m.put("Notice_Info", n.Info);
			m.put("Notice_SenderSourceType", n.Type);
			m.put("Notice_SenderSourceID", n.SourceId);
			m.put("Notice_SenderTypeName", box != null ? box.CourseBoxName : paper != null ? paper.PaperName : "");
			m.put("Notice_RecipientID", u.UserId);
			m.put("Notice_SetData", n.Date);
			m.put("Notice_SetDataTicks", String.valueOf(seconds(n.Date)));
			m.put("Notice_state", n.State);
			m.put("IsCompeleted", instance != null ? "1" : "0");
			m.put("paperinstanceid", instance != null ? instance.PaperInstanceId : "");
			m.put("score", instance != null ? String.valueOf(instance.TotalScore) : "");
			m.put("CourseBoxName", box != null ? box.CourseBoxName : "");
			m.put("CourseBoxPublicDateTicks", box != null ? String.valueOf(seconds(box.PublishDate)) : "");
			items.add(m);
		}
		return paged(items, p);
	}

	private Map<String, Object> updateUserNoticesState(Map<String, String> p) {
		User u = userById(arg(p, "curUserId"));
		if (u == null) {
			return noUser();
		}
		for (Notice n : noticesOf(u)) {
			// Only this user's notices are searched, and the first one with that id is marked
			// read.
			if (n.Notice_ID.equals(arg(p, "Noticeid"))) {
				n.State = "1";
				return ok();
			}
		}
		return fail("该消息不存在");
	}

	private Map<String, Object> getUserNewInfo(Map<String, String> p) {
		User u = userById(arg(p, "curUserId"));
		if (u == null) {
			return noUser();
		}
		int courses = 0, papers = 0, news = 0;
		for (Notice n : noticesOf(u)) {
			// Only unread notices are counted, split by type.
			if ("0".equals(n.State)) {
				courses += "1".equals(n.Type) ? 1 : 0;
				papers += "2".equals(n.Type) ? 1 : 0;
			}
		}
		// news published since the login before the current one
		String since = u.PrevLogin != null ? u.PrevLogin : s(u.LastLogin);
		// since falls back from PrevLogin to LastLogin to "", and with "" every item that has a
		// PubDate counts. The fixed-width date text compares correctly as plain strings.
		for (News n : d.news) {
			news += s(n.PubDate).compareTo(since) > 0 ? 1 : 0;
		}
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("CourseBoxCount", String.valueOf(courses));
		m.put("PaperCount", String.valueOf(papers));
		m.put("NewsCount", String.valueOf(news));
		// NewNotices counts unread notices of every type, not only course and paper ones.
		m.put("NewNotices", String.valueOf(unreadNotices(u)));
		return data(m);
	}

	// ---------------------------------------------------------------- documents, version

	private Map<String, Object> getDocumentList(Map<String, String> p) {
		if (userById(arg(p, "userId")) == null) {
			return noUser();
		}
		// Matches a case-insensitive substring of the file name; an empty search lists every
		// document.
		String search = arg(p, "time").toLowerCase(); // the app sends its search text as "time"
		List<Object> items = new ArrayList<Object>();
		for (Document doc : d.documents) {
			if (search.isEmpty() || doc.FileName.toLowerCase().contains(search)) {
				Map<String, Object> m = new LinkedHashMap<String, Object>();
				m.put("RelationId", s(doc.RelationId));
				m.put("FileName", doc.FileName);
				m.put("AttachId", doc.AttachId);
				m.put("FilePath", url(doc.File));
				m.put("Image", url(doc.Image));
				items.add(m);
			}
		}
		return paged(items, p);
	}

	private Map<String, Object> getVersionInfo(Map<String, String> p) {
		Version latest = null;
		boolean forced = false; // a forced version skipped over still forces the update
		for (Version v : d.versions) {
			// Looks only at versions newer than the client's. Parts compare as numbers, so 1.10 is
			// newer than 1.9.
			if (compareVersions(v.VersionNum, arg(p, "versionNum")) > 0) {
				// Any newer version marked forced makes the reply forced. With the client at 1.0,
				// a forced 1.1 and an optional 1.2, the reply offers 1.2 with IsUpdate "True".
				forced |= "True".equalsIgnoreCase(v.IsUpdate);
				if (latest == null || compareVersions(v.VersionNum, latest.VersionNum) > 0) {
					latest = v;
				}
			}
		}
		if (latest == null) {
			// When nothing is newer, the reply is a failure that carries the up-to-date message.
			return fail("当前已是最新版本");
		}
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("VersionId", s(latest.VersionId));
		m.put("VersionNum", latest.VersionNum);
		m.put("ClientType", s(latest.ClientType));
		m.put("Description", s(latest.Description));
		m.put("LoadUrl", url(latest.File));
		m.put("IsUpdate", forced ? "True" : "False");
		return data(m);
	}

	/** Publishes a newer client version (for tests of the update check). */
	synchronized void publishVersion(String versionNum, boolean forced, String description) {
		Version v = new Version();
		// The id comes from the shared counter, so it never clashes with other ids this service
		// generates.
		v.VersionId = String.valueOf(++seq);
		v.VersionNum = versionNum;
		v.ClientType = "android";
		v.Description = description;
		v.IsUpdate = forced ? "True" : "False";
		// The download link points at update.html under /files/.
		v.File = "update.html";
		d.versions.add(v);
	}

	synchronized String lastSmsCode(String userOrMobile) {
		String text = lastSms.get(userOrMobile);
		// Pulls out the six digits that follow 验证码是 in the stored text; null when nothing was sent
		// for that key.
		return text == null ? null : text.replaceAll("^.*验证码是(\\d{6}).*$", "$1");
	}

	// ---------------------------------------------------------------- building replies

	static final String Q_JUDGE = "判断题", Q_SINGLE = "单选题", Q_MULTI = "多选题", Q_INDEFINITE = "不定选题";

	/**
	 * LinkedHashMap keeps insertion order, so Result and ErrorMsg come first in the JSON.
	 */
	private static Map<String, Object> ok() {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("Result", "true");
		m.put("ErrorMsg", "");
		return m;
	}

	static Map<String, Object> fail(String message) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("Result", "false");
		m.put("ErrorMsg", message);
		return m;
	}

	private static Map<String, Object> noUser() {
		return fail("用户不存在，请重新登录");
	}

	/**
	 * A single object still goes out as a one-item Data list.
	 */
	private static Map<String, Object> data(Object one) {
		return list(Collections.singletonList(one));
	}

	private static Map<String, Object> list(List<?> data) {
		Map<String, Object> m = ok();
		// Time is the server's current time, as produced by now.
		m.put("Time", now());
		m.put("Data", data);
		return m;
	}

	/** Sorts the list newest first by the date text that key reads. */
	static <T> void newestFirst(List<T> list, final Function<T, String> key) {
		Collections.sort(list, new Comparator<T>() {
			public int compare(T a, T b) {
				// b is compared with a, so the sort runs newest first; a null date counts as ""
				// and sorts last. Collections.sort is stable, so entries with equal dates keep
				// their order.
				return s(key.apply(b)).compareTo(s(key.apply(a)));
			}
		});
	}

	/** One page of items as Data[0] {PageCount, InfoCount, InfoList}; pageIndex counts from 1. */
	static Map<String, Object> paged(List<Object> items, Map<String, String> p) {
		// pageSize defaults to 10 and pageIndex to 1, and both are at least 1. With 23 items and
		// size 10, page 3 holds items 20 to 22 and PageCount is 3; page 4 is empty. No items give
		// PageCount 0.
		int size = Math.max(1, number(arg(p, "pageSize"), 10));
		int index = Math.max(1, number(arg(p, "pageIndex"), 1));
		int from = Math.min(items.size(), (index - 1) * size);
		Map<String, Object> page = new LinkedHashMap<String, Object>();
		page.put("PageCount", String.valueOf((items.size() + size - 1) / size));
		page.put("InfoCount", String.valueOf(items.size()));
		// The page is copied out of the subList view, so the reply does not depend on items.
		page.put("InfoList", new ArrayList<Object>(items.subList(from, Math.min(items.size(), from + size))));
		return list(Collections.<Object>singletonList(page));
	}

	/** "全部" (id 0, every category) first, then the categories, only the used ones if given. */
	private static List<Object> categories(List<Category> categories, List<String> used) {
		List<Object> out = new ArrayList<Object>();
		// "0" is the id that all treats as every category.
		out.add(category("0", "全部"));
		for (Category c : categories) {
			if (used == null || used.contains(c.CategoryId)) {
				out.add(category(c.CategoryId, c.CategoryName));
			}
		}
		return out;
	}

	private static Map<String, Object> category(String id, String name) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("CategoryId", id);
		m.put("CategoryName", name);
		return m;
	}

	private Map<String, Object> userInfo(User u) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("UserId", u.UserId);
		m.put("Name", s(u.Name));
		m.put("UserName", u.UserName);
		m.put("NickName", s(u.NickName));
		m.put("Gender", s(u.Gender));
		m.put("Tel", s(u.Tel));
		m.put("Mobile", s(u.Mobile));
		m.put("PostCode", s(u.PostCode));
		m.put("Address", s(u.Address));
		m.put("Email", s(u.Email));
		m.put("QQ", s(u.QQ));
		m.put("Dept", s(u.Dept));
		m.put("Position", s(u.Position));
		m.put("Avatar", url(u.Avatar));
		// newNotice is the user's number of unread notices.
		m.put("newNotice", String.valueOf(unreadNotices(u)));
		return m;
	}

	private Map<String, Object> pointsInfo(User u) {
		Map<String, Integer> sums = new HashMap<String, Integer>();
		int total = 0, today = 0;
		// DayIntegral sums the points dated on today's day part; CountIntegral sums all of them.
		String day = day(now());
		for (Point point : d.points) {
			if (u.UserId.equals(point.UserId)) {
				Integer sum = sums.get(point.Kind);
				sums.put(point.Kind, (sum == null ? 0 : sum) + point.Num);
				total += point.Num;
				today += day.equals(day(point.Date)) ? point.Num : 0;
			}
		}
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("UserId", u.UserId);
		m.put("CountIntegral", String.valueOf(total));
		m.put("DayIntegral", String.valueOf(today));
		// These four kinds always appear, as "0" when the user has none; points of any other kind
		// count only in the totals.
		for (String kind : new String[] {"Course", "HYD", "Login", "Paper"}) {
			Integer sum = sums.get(kind);
			m.put(kind + "Integral", String.valueOf(sum == null ? 0 : sum));
		}
		m.put("date", day);
		return m;
	}

	private Map<String, Object> lessonInfo(Lesson lesson, User u) {
		CourseBox box = box(lesson.CourseBoxId);
		Collect collect = collect(u, lesson.CourseId);
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("CourseId", lesson.CourseId);
		m.put("CourseName", lesson.CourseName);
		m.put("CourseBoxId", lesson.CourseBoxId);
		m.put("CourseBoxName", box == null ? "" : box.CourseBoxName);
		m.put("ISAV", s(lesson.ISAV));
		m.put("CourseInfoUrl", url(lesson.CourseInfoUrl));
		m.put("CCVideoId", s(lesson.CCVideoId));
		m.put("CCUserId", CC_USER_ID);
		m.put("CCAPIKey", CC_API_KEY);
		m.put("IsCollect", collect != null ? "1" : "0");
		// CollectDate is in seconds since 1970, and empty when the lesson is not collected.
		m.put("CollectDate", collect != null ? String.valueOf(seconds(collect.Date)) : "");
		m.put("IsStudy", studyRecord(u, lesson.CourseId) != null ? "1" : "0");
		m.put("IsLearn", s(lesson.IsLearn));
		m.put("PublishDate", s(lesson.PublishDate));
		m.put("QuestionCount", String.valueOf(lesson.Exercise.size()));
		m.put("Summary", s(lesson.Summary));
		m.put("LecturerName", s(lesson.LecturerName));
		m.put("CourseTime", s(lesson.CourseTime));
		// A lesson shows its box's image; an unknown box gives "".
		m.put("Image", url(box == null ? "" : box.Image));
		m.put("canBeDownload", s(lesson.canBeDownload));
		return m;
	}

	/** A paper question: text, option contents and comments Base64 (Questions and Answers decode them). */
	private Map<String, Object> paperQuestion(Question q) {
		List<Object> options = new ArrayList<Object>();
		String analysis = q.Analysis;
		for (Option o : q.Options) {
			Map<String, Object> m = new LinkedHashMap<String, Object>();
			m.put("AnswerId", q.QuestionId + "_" + o.Code);
			m.put("Code", o.Code);
			m.put("Content", base64(o.Content));
			m.put("CorrectAnswer", o.Correct ? "true" : "false");
			// The review joins the options' comments, so only the first correct option carries the analysis.
			m.put("Comment", base64(o.Correct ? analysis : ""));
			// After the first correct option, analysis becomes "". With A wrong, B correct and C
			// correct, only B carries the analysis; A and C get the Base64 of "", which is "".
			analysis = o.Correct ? "" : analysis;
			m.put("PointId", "");
			options.add(m);
		}
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("QuestionId", q.QuestionId);
		m.put("ConcreteType", q.ConcreteType);
		m.put("Main", base64(q.Main));
		m.put("AnswerCount", String.valueOf(q.Options.size()));
		m.put("Answers", options);
		return m;
	}

	private static Map<String, Object> userAnswer(Question q, String answer) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("QuestionId", q.QuestionId);
		m.put("Answer", answer);
		m.put("ConcreteType", q.ConcreteType);
		// SelectCount is the question's number of options.
		m.put("SelectCount", String.valueOf(q.Options.size()));
		return m;
	}

	private Map<String, Object> newsItem(News n) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("InfoId", n.InfoId);
		m.put("Title", n.Title);
		m.put("PubDate", minutes(n.PubDate));
		m.put("Image", url(n.Image));
		m.put("HotImage", url(n.HotImage));
		m.put("Hits", String.valueOf(n.Hits));
		m.put("Content", s(n.Content));
		m.put("Description", s(n.Description));
		m.put("RemarkCount", String.valueOf(commentsOf(d.newsComments, n.InfoId).size()));
		m.put("ShareLink", url("news.html?id=" + n.InfoId));
		m.put("PdfUrl", "");
		return m;
	}

	/** Absolute URL of a served file on the host the request came to; "" for no file. */
	private String url(String file) {
		return file == null || file.isEmpty() ? "" : base + "/files/" + file;
	}

	// ---------------------------------------------------------------- grading

	/** Letters of the correct options in option order, e.g. "AC". */
	static String correctLetters(Question q) {
		StringBuilder sb = new StringBuilder();
		for (Option o : q.Options) {
			if (o.Correct) {
				sb.append(o.Code);
			}
		}
		return sb.toString();
	}

	/** Grades every question: the given answer ("A,C", "AC", " ") against the correct letters. */
	static List<Answer> grade(List<Question> questions, Map<String, String> given) {
		List<Answer> answers = new ArrayList<Answer>();
		for (Question q : questions) {
			Answer a = new Answer();
			a.QuestionId = q.QuestionId;
			a.Answer = letters(given.get(q.QuestionId));
			// Both sides go through letters, so order, case and separators do not matter: "c, a"
			// matches a correct "AC". An empty answer is always wrong, so a question with no
			// correct option can never be answered right.
			a.Correct = !a.Answer.isEmpty() && a.Answer.equals(letters(correctLetters(q)));
			answers.add(a);
		}
		return answers;
	}

	/** The option letters of an answer, upper case and sorted, without separators. */
	static String letters(String answer) {
		// Lower case is raised before filtering, and every other character, digits included, is
		// dropped.
		char[] chars = s(answer).toUpperCase().replaceAll("[^A-Z]", "").toCharArray();
		java.util.Arrays.sort(chars);
		return new String(chars);
	}

	private static String join(String letters, String separator) {
		StringBuilder sb = new StringBuilder();
		for (char c : s(letters).toCharArray()) {
			// "AC" with "," gives "A,C".
			sb.append(sb.length() > 0 ? separator : "").append(c);
		}
		// No letters give a single space rather than "".
		return sb.length() > 0 ? sb.toString() : " ";
	}

	private static String scoreOf(Paper paper, Question q) {
		if (q == null) {
			return "0";
		}
		// The Q_ constants are compile-time constants, which lets them serve as case labels.
		switch (q.ConcreteType) {
		case Q_JUDGE: return paper.JudgeScore;
		case Q_SINGLE: return paper.SingleScore;
		case Q_MULTI: return paper.MultiScore;
		case Q_INDEFINITE: return paper.IndefiniteScore;
		default: return "0";
		}
	}

	private void addErrorQuestion(User u, Paper paper, Answer a) {
		// There is one entry per user and question, whatever the paper. A later wrong answer
		// updates the choice and the date but keeps the PaperId of the first entry.
		for (ErrorQuestion e : d.errorQuestions) {
			if (u.UserId.equals(e.UserId) && a.QuestionId.equals(e.QuestionId)) {
				e.SelectionAnswer = a.Answer;
				e.Date = now();
				return;
			}
		}
		ErrorQuestion e = new ErrorQuestion();
		e.ErrorQuestionId = "e" + (++seq);
		e.UserId = u.UserId;
		e.PaperId = paper.PaperId;
		e.QuestionId = a.QuestionId;
		e.SelectionAnswer = a.Answer;
		e.Date = now();
		d.errorQuestions.add(e);
	}

	// ---------------------------------------------------------------- look-ups

	/** A user by id; the id may come as the client's AppUtils.encrypt form. */
	private User userById(String id) {
		// decrypt gives null for text that is not in the encrypted form, and equals(null) is
		// false, so only the raw match can succeed in that case.
		String plain = decrypt(id);
		for (User u : d.users) {
			if (u.UserId.equals(id) || u.UserId.equals(plain)) {
				return u;
			}
		}
		return null;
	}

	/** A user by user name; the name may come as the client's AppUtils.encrypt form. */
	private User userByName(String name) {
		String plain = decrypt(name);
		for (User u : d.users) {
			if (u.UserName.equals(name) || u.UserName.equals(plain)) {
				return u;
			}
		}
		return null;
	}

	private static boolean passwordMatches(User u, String given) {
		// An empty password never matches. Otherwise the given text must equal the stored
		// password, or decrypt to it.
		return !given.isEmpty() && (given.equals(u.Password) || u.Password.equals(decrypt(given)));
	}

	private String displayName(User u) {
		// Falls back to the user name when Name is empty.
		return u == null ? "" : s(u.Name).isEmpty() ? u.UserName : u.Name;
	}

	/**
	 * A linear scan in which the first box with that id wins; null when there is none. The other
	 * look-ups below work the same way.
	 */
	private CourseBox box(String id) {
		for (CourseBox box : d.courseBoxes) {
			if (box.CourseBoxId.equals(id)) {
				return box;
			}
		}
		return null;
	}

	private Lesson lesson(String id) {
		for (Lesson lesson : d.lessons) {
			if (lesson.CourseId.equals(id)) {
				return lesson;
			}
		}
		return null;
	}

	private List<Lesson> lessonsOf(String boxId) {
		List<Lesson> out = new ArrayList<Lesson>();
		for (Lesson lesson : d.lessons) {
			if (lesson.CourseBoxId.equals(boxId)) {
				out.add(lesson);
			}
		}
		return out;
	}

	private Collect collect(User u, String courseId) {
		for (Collect c : d.collects) {
			if (u.UserId.equals(c.UserId) && c.CourseId.equals(courseId)) {
				return c;
			}
		}
		return null;
	}

	private Collect studyRecord(User u, String courseId) {
		for (Collect c : d.studyRecords) {
			if (u.UserId.equals(c.UserId) && c.CourseId.equals(courseId)) {
				return c;
			}
		}
		return null;
	}

	private ClassTest classTest(User u, String courseId) {
		for (ClassTest t : d.classTests) {
			if (u.UserId.equals(t.UserId) && t.CourseId.equals(courseId)) {
				return t;
			}
		}
		return null;
	}

	private Paper paper(String id) {
		for (Paper paper : d.papers) {
			if (paper.PaperId.equals(id)) {
				return paper;
			}
		}
		return null;
	}

	private static Question question(Paper paper, String id) {
		for (Question q : paper.Questions) {
			if (q.QuestionId.equals(id)) {
				return q;
			}
		}
		return null;
	}

	private PaperInstance latestInstance(User u, String paperId) {
		PaperInstance latest = null;
		for (PaperInstance pi : d.paperInstances) {
			// Dates compare as text. Because of >=, when two attempts have the same date, the
			// later one in the list wins.
			if (u.UserId.equals(pi.UserId) && pi.PaperId.equals(paperId)
					&& (latest == null || s(pi.Date).compareTo(s(latest.Date)) >= 0)) {
				latest = pi;
			}
		}
		return latest;
	}

	private News news(String id) {
		for (News n : d.news) {
			if (n.InfoId.equals(id)) {
				return n;
			}
		}
		return null;
	}

	private List<News> newsByDate() {
		// Sorting a copy leaves d.news in seed order.
		List<News> out = new ArrayList<News>(d.news);
		newestFirst(out, x -> x.PubDate);
		return out;
	}

	/** Comments on one lesson or news item, newest first. */
	private static List<Comment> commentsOf(List<Comment> comments, String targetId) {
		List<Comment> out = new ArrayList<Comment>();
		for (Comment c : comments) {
			if (c.TargetId.equals(targetId)) {
				out.add(c);
			}
		}
		newestFirst(out, x -> x.Date);
		return out;
	}

	private Comment comment(String targetId, User u, String content) {
		Comment c = new Comment();
		// Comment ids are "cm" followed by the shared counter.
		c.Id = "cm" + (++seq);
		c.TargetId = targetId;
		c.UserId = u.UserId;
		c.Content = content;
		c.Date = now();
		return c;
	}

	private List<Notice> noticesOf(User u) {
		List<Notice> out = new ArrayList<Notice>();
		for (Notice n : d.notices) {
			if (u.UserId.equals(n.UserId)) {
				out.add(n);
			}
		}
		return out;
	}

	private int unreadNotices(User u) {
		int count = 0;
		for (Notice n : noticesOf(u)) {
			// Counts the notices with State "0".
			count += "0".equals(n.State) ? 1 : 0;
		}
		return count;
	}

	private void addPoints(User u, String kind, int num) {
		Point point = new Point();
		point.UserId = u.UserId;
		point.Kind = kind;
		point.Num = num;
		// Each award is its own dated record, and pointsInfo adds them up.
		point.Date = now();
		d.points.add(point);
	}

	private static void sortByDateDesc(List<Collect> list) {
		newestFirst(list, x -> x.Date);
	}

	// ---------------------------------------------------------------- SMS gateway stand-in

	private void sendSms(String mobile, String userName, String checkKey) {
		// nextInt(1000000) gives 0 to 999999, padded to six digits, so 42 becomes "000042".
		String code = String.format("%06d", random.nextInt(1000000));
		String text = SMS_SIGN + "您的验证码是" + code + "，10分钟内有效，请勿泄露。";
		// The code waits under checkKey, while the text is stored under both the mobile and the
		// user name.
		pendingCodes.put(checkKey, code);
		lastSms.put(mobile, text);
		lastSms.put(userName, text);
		// The text is printed to standard output instead of being sent through a gateway.
		System.out.println("[SMS gateway] to " + mobile + ": " + text);
	}

	/** A code is good once, for the key it was sent for. */
	private boolean checkCode(String key, String code) {
		// A missing or different code fails and leaves any pending code in place.
		String expected = pendingCodes.get(key);
		if (expected == null || !expected.equals(code)) {
			return false;
		}
		pendingCodes.remove(key);
		return true;
	}

	// ---------------------------------------------------------------- small helpers

	static String s(String v) {
		return v == null ? "" : v;
	}

	static String arg(Map<String, String> p, String name) {
		// A missing parameter reads as "", and surrounding whitespace is trimmed.
		return s(p.get(name)).trim();
	}

	static int number(String v, int fallback) {
		try {
			// Text that is not a whole number, or that overflows int, gives the fallback.
			return Integer.parseInt(s(v).trim());
		} catch (NumberFormatException e) {
			return fallback;
		}
	}

	private static boolean all(String categoryId) {
		return categoryId.isEmpty() || "0".equals(categoryId);
	}

	static String now() {
		// Uses the local time of the JVM's default time zone.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	private static String day(String date) {
		// The first ten characters; a shorter text comes back as it is, and null as "".
		return s(date).length() >= 10 ? date.substring(0, 10) : s(date);
	}

	private static String minutes(String date) {
		// The first sixteen characters, which drops the seconds.
		return s(date).length() >= 16 ? date.substring(0, 16) : s(date);
	}

	/** Seconds since 1970 of a "yyyy-MM-dd[ HH:mm:ss]" time (the app's *Ticks and *Date numbers). */
	static long seconds(String date) {
		// A date-only value is read as midnight in the JVM's time zone; text that cannot be parsed
		// gives 0.
		String v = s(date).length() == 10 ? date + " 00:00:00" : s(date);
		try {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(v).getTime() / 1000L;
		} catch (ParseException e) {
			return 0L;
		}
	}

	static int compareVersions(String a, String b) {
		String[] x = s(a).split("\\."), y = s(b).split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			// A missing or non-numeric part counts as 0, so "1.0" equals "1". The result is the
			// first nonzero difference itself, not only its sign.
			int diff = number(i < x.length ? x[i] : "0", 0) - number(i < y.length ? y[i] : "0", 0);
			if (diff != 0) {
				return diff;
			}
		}
		return 0;
	}

	static String base64(String text) {
		// null encodes as "".
		return Base64.getEncoder().encodeToString(s(text).getBytes(StandardCharsets.UTF_8));
	}

	private static byte[] unbase64(String text) {
		try {
			// The MIME decoder skips characters outside the Base64 alphabet, so plain text can
			// still decode to bytes; that is why decrypt also checks the length and the padding.
			return Base64.getMimeDecoder().decode(text);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	/** The client's AppUtils.decrypt: Base64, then TripleDes with DES_KEY; null if not such a text. */
	static String decrypt(String text) {
		byte[] bytes = unbase64(s(text));
		// TripleDES works on 8-byte blocks, so input of any other length cannot be cipher text.
		if (bytes == null || bytes.length == 0 || bytes.length % 8 != 0) {
			return null;
		}
		try {
			Cipher cipher = Cipher.getInstance("desede/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE,
					SecretKeyFactory.getInstance("desede").generateSecret(new DESedeKeySpec(DES_KEY)));
			return new String(cipher.doFinal(bytes), StandardCharsets.UTF_8);
		} catch (Exception e) {
			// Bad padding or any other cipher failure is treated as text that is not encrypted,
			// and the callers fall back to the raw value.
			return null;
		}
	}

	/** A value the client may have encrypted, in plain text. */
	private static String plain(String text) {
		String plain = decrypt(text);
		// Text that does not decrypt passes through unchanged.
		return plain != null ? plain : text;
	}
}
