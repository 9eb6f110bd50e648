/*
 * Stand-in for the database behind the app's SOAP web service (Service.asmx): the records the
 * service keeps, read by Gson from the seed file stubs/server/data.json and changed in memory by
 * StubService. Times are kept as "yyyy-MM-dd HH:mm:ss" text.
 */
package com.taltatia.stubserver;

import com.google.gson.Gson;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the seed records that StubService changes in place. Every list starts out empty, and Gson
 * builds the object through its no-argument constructor and sets only the fields it finds, so a
 * list absent from data.json stays an empty list.
 */
final class StubData {

	static final class User {
		/**
		 * Password is kept as plain text. UserLogin moves LastLogin into PrevLogin on each login,
		 * and GetUserNewInfo counts the news published after PrevLogin.
		 */
		String UserId, UserName, Password, Name, NickName, Gender, Tel, Mobile, PostCode, Address, Email, QQ, Dept,
				Position, Avatar, LastLogin, PrevLogin, BaiduUserId, BaiduChannelId;
	}

	static final class Category {
		String CategoryId, CategoryName;
	}

	static final class CourseBox {
		String CourseBoxId, CategoryId, CourseBoxName, Image, PublishDate, Description;
		/**
		 * Ids of other course boxes shown as related; an id with no matching box is skipped when
		 * the list is built.
		 */
		List<String> Related = new ArrayList<String>();
	}

	static final class Lesson {
		/**
		 * IsLearn "1" counts a lesson toward its box's LearnCount; any other value counts toward
		 * NoLearnCount.
		 */
		String CourseId, CourseBoxId, CourseName, ISAV, CCVideoId, CourseInfoUrl, IsLearn, Summary, LecturerName,
				CourseTime, PublishDate, canBeDownload;
		List<Question> Exercise = new ArrayList<Question>();
	}

	/** A course comment (TargetId = CourseId) or a news comment (TargetId = InfoId). */
	static final class Comment {
		String Id, TargetId, UserId, Content, Date;
	}

	static final class Option {
		String Code, Content;
		boolean Correct;
	}

	static final class Question {
		String QuestionId, ConcreteType, Main, Analysis;
		List<Option> Options = new ArrayList<Option>();
	}

	static final class Paper {
		/**
		 * The per-question scores by type are text; StubService parses them, and text that is not
		 * a whole number scores 0.
		 */
		String PaperId, CategoryId, PaperName, TimeSet, PublishDate, PublishPerson, Difficulty, JudgeScore,
				SingleScore, MultiScore, IndefiniteScore;
		List<Question> Questions = new ArrayList<Question>();
	}

	/** One answer of a user: the option letters without separators, e.g. "AC". */
	static final class Answer {
		String QuestionId, Answer;
		boolean Correct;
	}

	static final class PaperInstance {
		String PaperInstanceId, UserId, PaperId, Date;
		/**
		 * Filled on each submission; TotalScore is the sum of the type scores of the correctly
		 * answered questions.
		 */
		int TotalScore, CorrectCount, ErrorCount;
		List<Answer> Answers = new ArrayList<Answer>();
	}

	static final class ClassTest {
		String UserId, CourseBoxId, CourseId, Date;
		int CorrectCount, ErrorCount;
		List<Answer> Answers = new ArrayList<Answer>();
	}

	static final class ErrorQuestion {
		String ErrorQuestionId, UserId, PaperId, QuestionId, SelectionAnswer, Date;
	}

	/**
	 * Also the shape of the study records. Both lists hold at most one entry per user and lesson,
	 * because StubService looks for an existing entry before it adds one.
	 */
	static final class Collect {
		String UserId, CourseBoxId, CourseId, Date;
	}

	static final class News {
		String InfoId, Title, PubDate, Image, HotImage, Description, Content, ShareContent;
		int Hits;
		boolean Banner;
	}

	static final class Notice {
		/**
		 * Type "1" points SourceId at a course box and "2" at a paper; State "0" is unread and "1"
		 * is read.
		 */
		String Notice_ID, UserId, Type, SourceId, Info, Date, State;
	}

	static final class Document {
		String AttachId, RelationId, FileName, File, Image;
	}

	static final class Point {
		String UserId, Kind, Date;
		int Num;
	}

	static final class Version {
		/**
		 * IsUpdate "True", in any case, forces the update; VersionNum is compared part by part as
		 * numbers.
		 */
		String VersionId, VersionNum, ClientType, Description, IsUpdate, File;
	}

	static final class Suggestion {
		String UserId, Email, Content, Date;
	}

	List<User> users = new ArrayList<User>();
	List<Category> courseCategories = new ArrayList<Category>();
	List<CourseBox> courseBoxes = new ArrayList<CourseBox>();
	List<Lesson> lessons = new ArrayList<Lesson>();
	List<Comment> courseComments = new ArrayList<Comment>();
	List<Collect> collects = new ArrayList<Collect>();
	/** Lessons played: one record per user and lesson, Date = last play. */
	List<Collect> studyRecords = new ArrayList<Collect>();
	List<ClassTest> classTests = new ArrayList<ClassTest>();
	List<Category> paperCategories = new ArrayList<Category>();
	List<Paper> papers = new ArrayList<Paper>();
	List<PaperInstance> paperInstances = new ArrayList<PaperInstance>();
	List<ErrorQuestion> errorQuestions = new ArrayList<ErrorQuestion>();
	List<News> news = new ArrayList<News>();
	List<Comment> newsComments = new ArrayList<Comment>();
	List<Notice> notices = new ArrayList<Notice>();
	List<Document> documents = new ArrayList<Document>();
	List<Point> points = new ArrayList<Point>();
	List<Version> versions = new ArrayList<Version>();
	List<Suggestion> suggestions = new ArrayList<Suggestion>();

	/**
	 * Reads the file as UTF-8 and closes the reader whether or not parsing succeeds. Gson returns
	 * null for an empty file and throws an unchecked exception for malformed JSON; neither is
	 * handled here.
	 */
	static StubData load(File seed) throws java.io.IOException {
		Reader reader = new InputStreamReader(Files.newInputStream(seed.toPath()), StandardCharsets.UTF_8);
		try {
			return new Gson().fromJson(reader, StubData.class);
		} finally {
			reader.close();
		}
	}
}
